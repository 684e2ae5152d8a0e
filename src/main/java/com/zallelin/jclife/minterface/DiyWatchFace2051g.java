/*
 * Gives the layout of a third, smaller model: a square 180-by-180 watch that also asks for bitmap
 * conversion and no text rotation. As in 2051e, the local getAxisData helper packs triples,
 * Utils.getAxisData turns X, Y and Z triples into the three horizontal tables, and the vertical
 * rows are three distinct arrays. The table getters return the stored arrays by reference. The
 * icon and battery getters build a new array on each call. Bottom margin is 0 and battery top
 * margin is 5.
 */
package com.zallelin.jclife.minterface;

import com.zallelin.jclife.utils.Utils;

public class DiyWatchFace2051g implements DiyWatchFaceData{
    int[][] verticalAxis=new int[3][3];
    int[][] timeHorizontalAxis;
    int[][] timeAndDateHorizontalAxis;
    int[][] dataHorizontalAxis;
   public  DiyWatchFace2051g(){

       // Entries step by 85 (61, 146, 231), and row 1 sits 14 above row 0 at each entry: 75 = 61 +
       // 14.
       int[] verticalAxisTopX=getAxisData(61,146,231);
       int[] verticalAxisTopY=getAxisData(75,160,245);
       int[] verticalAxisTopPhoneX=getAxisData(73,159,244);


       // Only the middle entry varies: X 49 against 78 and Z 199 against 170, so the outer
       // positions of each table match.
       int[] horizontalAxisTimeX=getAxisData(78,49,78);
       int[] horizontalAxisTimeY=getAxisData(109,109,109);
       int[] horizontalAxisTimeZ=getAxisData(170,199,170);


       int[] horizontalAxisTimeAndDateX=getAxisData(78,46,78);
       int[] horizontalAxisTimeAndDateY=getAxisData(123,123,123);
       int[] horizontalAxisTimeAndDateZ=getAxisData(168,200,168);


       int[] horizontalAxisDataX=getAxisData(76,45,76);
       int[] horizontalAxisDataY=getAxisData(109,109,109);
       // The data Z values (142, 174) are smaller than the time Z values (170, 199), which puts
       // the data row's third value closer to its first.
       int[] horizontalAxisDataZ=getAxisData(142,174,142);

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
        return new int[]{148,20};
    }

    @Override
    public int[] getBatteryAxis() {
        return new int[]{178,23};
    }

    @Override
    public int[] getDeviceIconWidth() {
        return new int[]{360,13,13,190,17,27};
    }

    @Override
    public int[] getDeviceIconHeight() {
        return new int[]{360,23,23,190,29,15};
    }
    /**
     * Makes a new array per call, so each local triple above is independent.
     */
    int[] getAxisData(int x, int y, int z){

        return new int[]{x,y,z};
    }

    @Override
    public int  getBottomMargin() { return 0;}
    @Override
    public int  getBatteryTopMargin(){
        return 5;
    }



    @Override
    public int getWatchHeight() {
        return 180;
    }



    @Override
    public int getWatchWidth() {
        return 180;
    }

    @Override
    public boolean needConvterBitmap() {
        return true;
    }

    @Override
    public boolean needTextRotate() {
        return false;
    }
}
