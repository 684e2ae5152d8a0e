/*
 * Empty subclass of NotifierType that adds no fields or behavior.
 */
package com.zallelin.blesdk.model;

public class Notifier1810 extends NotifierType {
}
