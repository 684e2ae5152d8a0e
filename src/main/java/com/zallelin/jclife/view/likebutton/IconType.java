/*
 * Enumerates three icon kinds as plain constants, without fields or methods.
 */
package com.zallelin.jclife.view.likebutton;

public enum IconType {
    Heart, Thumb, Star
}
