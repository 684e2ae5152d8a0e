/*
 * Contract for one watch-face model's layout numbers: axis tables, icon positions and sizes,
 * margins, watch dimensions and two drawing flags, so drawing code can handle any model through
 * one type.
 */
package com.zallelin.jclife.minterface;

public interface DiyWatchFaceData {
 int[][] getVerticalAxis();
 int[][] getDataHorizontalAxis();
 int[][] getTimeAndDateHorizontalAxis();
 int[][] getTimeHorizontalAxis();
 int getWatchHeight();
    int getWatchWidth();
 boolean needConvterBitmap();
    int  getBottomMargin();
 int[] getBlueToothAxis();
 int[] getBatteryAxis();
 int getBatteryTopMargin();
 int[] getDeviceIconWidth();
 int[] getDeviceIconHeight();
 boolean needTextRotate();

}
