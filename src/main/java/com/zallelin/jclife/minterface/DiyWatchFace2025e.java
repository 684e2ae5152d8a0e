/*
 * Supplies fixed layout numbers for one watch-face model through DiyWatchFaceData. The constructor
 * builds the three axis tables once, and the getters return those same stored arrays, while icon
 * positions, icon sizes, watch dimensions and flags come from literals in each method.
 * Utils.getAxisData joins three three-element arrays into each horizontal table. A caller that
 * writes into a returned table changes what every later call returns.
 */
package com.zallelin.jclife.minterface;

import com.zallelin.jclife.utils.Utils;

public class DiyWatchFace2025e implements DiyWatchFaceData{
    /**
     * The constructor replaces all three rows with existing arrays, so the rows allocated here are
     * never used.
     */
    int[][] verticalAxis=new int[3][3];
    int[][] timeHorizontalAxis;
    int[][] timeAndDateHorizontalAxis;
    int[][] dataHorizontalAxis;
    public DiyWatchFace2025e(){

        int[] verticalAxisTop=new int[]{51,145,248};
        int[] verticalAxisTopPhone=new int[]{74,175,295};

        // Each X, Y and Z triple repeats one value, so all three horizontal positions are equal
        // for this model: X is always 23.
        int[] horizontalAxisTimeX=new int[]{23,23,23};
        int[] horizontalAxisTimeY=new int[]{80,80,80};
        int[] horizontalAxisTimeZ=new int[]{108,108,108};


        int[] horizontalAxisDataX=new int[]{20,20,20};
        int[] horizontalAxisDataY=new int[]{86,86,86};
        int[] horizontalAxisDataZ=new int[]{139,139,139};

        timeHorizontalAxis=Utils.getAxisData(horizontalAxisTimeX,horizontalAxisTimeY,horizontalAxisTimeZ);

        // the time and the time-with-date layouts share the same rows
        timeAndDateHorizontalAxis=Utils.getAxisData(horizontalAxisTimeX,horizontalAxisTimeY,horizontalAxisTimeZ);
        dataHorizontalAxis=Utils.getAxisData(horizontalAxisDataX,horizontalAxisDataY,horizontalAxisDataZ);

        // Rows 0 and 1 are the same array object, so a write through either row shows in both.
        verticalAxis[0]=verticalAxisTop;
        verticalAxis[1]=verticalAxisTop;
        verticalAxis[2]=verticalAxisTopPhone;

    }
    @Override
    public int[][] getVerticalAxis() {

        return verticalAxis;
    }

    @Override
    public int[][] getDataHorizontalAxis() {

        return dataHorizontalAxis;
    }

    @Override
    public int[][] getTimeAndDateHorizontalAxis() {
        return timeAndDateHorizontalAxis;
    }

    @Override
    public int[][] getTimeHorizontalAxis() {
        return timeHorizontalAxis;
    }

    @Override
    public int getWatchHeight() {
        return 180;
    }

    @Override
    public int getWatchWidth() {
        return 160;
    }

    @Override
    public int[] getBlueToothAxis() {
        // A new array is built on every call, unlike the axis tables, so a caller's changes don't
        // carry into the next call.
        return new int[]{230,10};
    }

    @Override
    public int[] getBatteryAxis() {
        return new int[]{264,14};
    }

    @Override
    public int[] getDeviceIconWidth() {
        // Pairs by index with getDeviceIconHeight: entry 0 is 320 here and 360 there, entry 3 is
        // 190 and 214.
        return new int[]{320,20,20,190,21,30};
    }

    @Override
    public int[] getDeviceIconHeight() {
        return new int[]{360,6,6,214,26,16};
    }
    @Override
    public boolean needConvterBitmap() {
        return false;
    }

    @Override
    public int  getBottomMargin(){
        return 8;
    }
    @Override
    public int  getBatteryTopMargin(){
        return 0;
    }

    @Override
    public boolean needTextRotate() {
        return true;
    }
}
