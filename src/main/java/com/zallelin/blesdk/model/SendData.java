/*
 * Empty base class extended by the model types such as PersonalGoal and SetTime.
 */
package com.zallelin.blesdk.model;

public class SendData {
}
