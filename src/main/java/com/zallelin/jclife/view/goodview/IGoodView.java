/*
 * Declares shared string, int and float constants that implementing classes can use without
 * qualification; it has no methods.
 */
package com.zallelin.jclife.view.goodview;

public interface IGoodView {
    public static final String TEXT = "";

    public static final int TEXT_SIZE = 20;


    public static final int TEXT_COLOR = 0xff000000;

    public static final int DISTANCE = 60;

    public static final int DURATION = 1000;


    public static final float FROM_ALPHA = 1.0f;

    public static final float TO_ALPHA = 0.0f;

    public static final int FROM_Y_DELTA = 0;


    public static final int TO_Y_DELTA = 60;


}
