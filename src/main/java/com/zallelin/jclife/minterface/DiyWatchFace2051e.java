/*
 * Gives a second model's layout through the same interface, on a square 227-by-227 watch that asks
 * for bitmap conversion and no text rotation. The constructor packs each triple with the local
 * getAxisData helper, passes X, Y and Z triples to Utils.getAxisData to build the three horizontal
 * tables, and fills the vertical rows with three separate arrays. The table getters return the
 * stored arrays by reference. The icon and battery getters build new arrays on each call.
 */
package com.zallelin.jclife.minterface;

import com.zallelin.jclife.utils.Utils;

public class DiyWatchFace2051e  implements DiyWatchFaceData{
    int[][] verticalAxis=new int[3][3];
    int[][] timeHorizontalAxis;
    int[][] timeAndDateHorizontalAxis;
    int[][] dataHorizontalAxis;
    public DiyWatchFace2051e(){

        // Entries step by 107 (77, 184, 291), and row 1 sits 18 above row 0 at each entry: 95 = 77
        // + 18.
        int[] verticalAxisTopX=getAxisData(77,184,291);
        int[] verticalAxisTopY=getAxisData(95,202,309);
         int[] verticalAxisTopPhoneX=getAxisData(93,201,308);

        // Only the middle entry of the X and Z triples differs (62 and 251 against 99 and 213), so
        // the first and third positions of each horizontal table are identical.
        int[] horizontalAxisTimeX=getAxisData(99,62,99);
        int[] horizontalAxisTimeY=getAxisData(138,138,138);
        int[] horizontalAxisTimeZ=getAxisData(213,251,213);


        // The time-with-date Y is 156, 18 more than the plain time Y of 138.
        int[] horizontalAxisTimeAndDateX=getAxisData(99,59,99);
        int[] horizontalAxisTimeAndDateY=getAxisData(156,156,156);
        int[] horizontalAxisTimeAndDateZ=getAxisData(213,253,213);


        int[] horizontalAxisDataX=getAxisData(97,57,97);
        int[] horizontalAxisDataY=getAxisData(138,138,138);
        int[] horizontalAxisDataZ=getAxisData(180,220,180);

        timeHorizontalAxis=Utils.getAxisData(horizontalAxisTimeX,horizontalAxisTimeY,horizontalAxisTimeZ);

        timeAndDateHorizontalAxis=Utils.getAxisData(horizontalAxisTimeAndDateX,horizontalAxisTimeAndDateY,horizontalAxisTimeAndDateZ);
        dataHorizontalAxis=Utils.getAxisData(horizontalAxisDataX,horizontalAxisDataY,horizontalAxisDataZ);

        verticalAxis[0]=verticalAxisTopX;
        verticalAxis[1]=verticalAxisTopY;
        verticalAxis[2]=verticalAxisTopPhoneX;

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
    public int[] getBlueToothAxis() {
        return new int[]{186,25};
    }

    @Override
    public int[] getBatteryAxis() {
        return new int[]{224,29};
    }

    @Override
    public int[] getDeviceIconWidth() {
        return new int[]{454,16,16,240,22,34};
    }

    @Override
    public int[] getDeviceIconHeight() {
        return new int[]{454,29,29,240,36,19};
    }

    /**
     * Returns a fresh array on each call, so no two vertical rows share storage, unlike 2025e
     * where rows 0 and 1 are one array.
     */
    int[] getAxisData(int x, int y, int z){

        return new int[]{x,y,z};
    }


    @Override
    public int getWatchHeight() {
        return 227;
    }



    @Override
    public int getWatchWidth() {
        return 227;
    }

    @Override
    public boolean needConvterBitmap() {
        return true;
    }

    @Override
    public int  getBottomMargin() { return 0;}
    @Override
    public int  getBatteryTopMargin(){
        return 6;
    }


    @Override
    public boolean needTextRotate() {
        return false;
    }
}
