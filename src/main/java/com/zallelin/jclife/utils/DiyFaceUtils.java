/*
 * Builds the binary watch-face package sent to the device from a DiyFaceData description, and can
 * draw one stored image from that package into an RGB565 frame buffer. init takes the layout
 * values from DiyFaceData: text slot fonts, colours and positions, icon positions and background
 * file paths. getDiyFaceByteArray then writes a header, one 16-byte record per used text slot, a
 * table of rendered font blocks, a table of compressed images, and finally an MD5 of everything
 * before it. Glyphs are rasterised on a Canvas by showFontUnicode into shared per-glyph arrays
 * that the caller consumes before the next font, and images are loaded by getFont or getBitmapData
 * into fontAll and fontAllU16 before run-length compression. The isChecked flag, read from the
 * device, reverses the stored pixel order of glyphs and of getBitmapData images and mirrors
 * positions in printIcon, which reads mainPageBuf and so depends on getDiyFaceByteArray having
 * filled it.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;
import com.zallelin.jclife.model.DiyFaceData;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.digest.DigestUtils;

public class DiyFaceUtils{
    Context context;
    /**
     * Character sets for the text slots, chosen by getFontType; checkBuf merges them when two
     * slots share a font, so only characters listed in these strings are ever rendered as glyphs.
     */
    String timeBuf = "0123456789";
    String timeBufBz = ":";
    String amPmBuf = "AMP";
    String dateBuf = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String weekBuf = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String dataBuf = "0123456789._";
    /**
     * Number of distinct fonts (same name, size and bold value) found in the current build;
     * fontBufName, fontBufText, fontBufSize and fontBufType are filled for indices below it, and
     * that index is the font number written into the package.
     */
    int fontBufID = 0;
    String[] fontBufName = new String[11];
    String[] fontBufText = new String[11];
    String[] fontBufType = new String[11];
    String[] fontModeBox = new String[11] ;
    private static final String TAG = "DiyFaceUtils";

    int[] fontBufSize = new int[11];

    /**
     * Per-glyph staging shared by showFontUnicode and getDiyFaceByteArray: fontIDData holds a
     * 10-byte glyph record (16 reserved), fontData the packed pixels and fontGLen their byte
     * length, all indexed by fontCount and reused for every font.
     */
    byte[][] fontIDData = new byte[100][16];
    byte[][] fontData = new byte[100][4096];
    /**
     * Holds one complete font block (glyph count, glyph records, glyph bitmaps) before it is
     * copied into mainPageBuf.
     */
    byte[] fontTotalData = new byte[1024 * 1024];
    int[] fontGLen = new int[1000];
    /**
     * Per-slot text settings for the 11 text slots; init replaces these arrays with the ones from
     * DiyFaceData, so slot k means the same index in every Box array.
     */
    String[] fontNameBox = new String[11];
    int[] fontSizeBox = new int[11];
    String[] fontBoldBox = new String[11];
    int[] fontColorRBox = new int[11], fontColorGBox = new int[11], fontColorBBox = new int[11];
    int[] fontPointXBox = new int[11], fontPointYBox = new int[11];
    int[] fontPoint2XBox = new int[11], fontPoint2YBox = new int[11];


    //画布数据偏移地址(x,y)
    int textBleX;//ble图标
    int textBleY;
    int textPowerX;//电池图标
    int textPowerY;
    int textPowerH;
    int textPowerW;
    int tmpBoxX;//温度框
    int tmpBoxY;
    int useAddrLen = 0;///记录存储数据到flash的位置
    int fontCount = 0;
    int[] fontAllZipSize = new int[1000];///记录每个图片压缩数据的长度
    /**
     * Compressed form of each image, one row per image index, built before being packed into
     * fontNow.
     */
    byte[][] fontAllZip = new byte[20][420000];
    /**
     * fontAll holds each loaded image as a 6-byte header followed by two bytes per pixel;
     * fontAllU16 is indexed by pixel so the run-length pass can compare whole colours as ints.
     */
    byte[][] fontAll;
    int[][] fontAllU16;//---添加原始数据 便于压缩
    /**
     * Staging area for the image table and image data, laid out with offsets relative to its own
     * start, which becomes the address stored at mainPageBuf bytes 25-28.
     */
    byte[] fontNow = new byte[1024 * 1024 * 10];//10M
    int fontLen = 0;
    /**
     * The package under construction; printIcon reads it again afterwards.
     */
    byte[] mainPageBuf;
    String[] fileList=new String[6];

    /**
     * Counts the images loaded in getDiyFaceByteArray and is the index passed to getFont or
     * getBitmapData, which also store it as the image's code.
     */
    int fontID = 0;
    /**
     * Screen size in pixels; init replaces these defaults with the device size, and LCD_BUF holds
     * two bytes per pixel of it.
     */
    int LCD_WIDTH = 320;
    int LCD_HIGHT = 360;
    /**
     * Set from DiyWatchFaceData.needTextRotate in getDiyFaceByteArray; when true, glyphs and
     * getBitmapData images are stored from the last pixel backwards (a 180 degree turn) and
     * printIcon mirrors positions.
     */
    boolean isChecked=true;
    /**
     * Sized from the defaults 320x360 when the object is created; init resizes it to the
     * LCD_WIDTH and LCD_HIGHT it sets.
     */
    byte[] LCD_BUF=new byte[LCD_WIDTH*LCD_HIGHT*2];
    /**
     * Stores the context, whose assets supply the typefaces for glyph rendering, and applies the
     * face settings straight away.
     */
    public DiyFaceUtils(Context context,DiyFaceData diyFaceData){
        this.context=context;
        init( diyFaceData);
    }
    /**
     * Must run before getDiyFaceByteArray; it resizes LCD_BUF and fontAll for the device screen (3
     * bytes per pixel per image, enough for the 6-byte header plus 2 bytes per pixel) and keeps
     * the arrays the DiyFaceData getters return.
     */
    public void init(DiyFaceData diyFaceData){
        LCD_WIDTH=diyFaceData.getDeviceWidth();
        LCD_HIGHT=diyFaceData.getDeviceHeight();
        LCD_BUF=new byte[LCD_WIDTH*LCD_HIGHT*2];
        fontAll=new byte[20][LCD_WIDTH*LCD_HIGHT*3];
        fontNameBox=diyFaceData.getFontNameBox();
        fontSizeBox=diyFaceData.getFontSizeBox();
        fontModeBox=diyFaceData.getFontModeBox();
        fontBoldBox=diyFaceData.getFontBoldBox();
        fontColorRBox=diyFaceData.getFontColorRBox();
        fontColorGBox=diyFaceData.getFontColorGBox();
        fontColorBBox=diyFaceData.getFontColorBBox();
        fontPointXBox=diyFaceData.getFontPointXBox();
        fontPointYBox=diyFaceData.getFontPointYBox();
        fontPoint2XBox=diyFaceData.getFontPoint2XBox();
        fontPoint2YBox=diyFaceData.getFontPoint2YBox();
        textBleX=diyFaceData.getTextBleX();
        textBleY=diyFaceData.getTextBleY();
        textPowerX=diyFaceData.getTextPowerX();
        textPowerY=diyFaceData.getTextPowerY();
        textPowerH=diyFaceData.getTextPowerH();
        textPowerW=diyFaceData.getTextPowerW();
        fileList=diyFaceData.getMainBgPath();
    }

    /**
     * Assembles the full package and returns it trimmed to its real length with the MD5 appended;
     * the slot arrays from init decide which fonts are rendered, and the device object decides
     * rotation and image encoding.
     */
    public byte[] getDiyFaceByteArray() {

        int index = 0;
        mainPageBuf = new byte[1024 * 1024];
        int startAddrFont = 0;

        // Reset here so each call rebuilds the font list from the slot arrays.
        fontBufID = 0;//计数使用 几种字体
        //统计显示文字的种类
        for (int k = 0; k < 11; k++) {
            // Slots with an empty font name are skipped; a slot whose font matches an earlier one
            // adds its characters to that font's set instead of creating a new font, so slot 0
            // (digits) and slot 3 ("AMP") in one font yield a single font with "0123456789AMP".
            if (TextUtils.isEmpty(fontNameBox[k])) {

            } else {
                int fontIndex = checkNewFont(fontNameBox[k], fontSizeBox[k], fontBoldBox[k]);
                if (fontIndex == -1) {
                    fontBufName[fontBufID] = fontNameBox[k];
                    fontBufText[fontBufID] = getFontType(k);
                    fontBufSize[fontBufID] = fontSizeBox[k];
                    fontBufType[fontBufID] = fontBoldBox[k];
                    fontBufID++;
                } else {
                    fontBufText[fontIndex] = checkBuf(fontBufText[fontIndex], getFontType(k));
                }
            }

        }
        // Header: byte 0 a marker, byte 1 the value 2, then icon coordinates and sizes as 16-bit
        // values low byte first, so x = 300 is written as 44, 1.
        mainPageBuf[0] = 0x21;
        mainPageBuf[1] = (byte) 2;
        mainPageBuf[2] = (byte) (textBleX % 256);
        mainPageBuf[3] = (byte) (textBleX / 256);
        mainPageBuf[4] = (byte) (textBleY % 256);
        mainPageBuf[5] = (byte) (textBleY / 256);

        mainPageBuf[6] = (byte) (tmpBoxX % 256);
        mainPageBuf[7] = (byte) (tmpBoxX / 256);
        mainPageBuf[8] = (byte) (tmpBoxY % 256);
        mainPageBuf[9] = (byte) (tmpBoxY / 256);

        mainPageBuf[10] = (byte) (textPowerX % 256);
        mainPageBuf[11] = (byte) (textPowerX / 256);
        mainPageBuf[12] = (byte) (textPowerY % 256);
        mainPageBuf[13] = (byte) (textPowerY / 256);

        mainPageBuf[14] = (byte) (textPowerW % 256);
        mainPageBuf[15] = (byte) (textPowerW / 256);

        mainPageBuf[16] = (byte) (textPowerH % 256);
        mainPageBuf[17] = (byte) (textPowerH / 256);

        mainPageBuf[18] = (byte) 0;

        // Bytes 25-29 are only placeholders at this point; they are overwritten with the image
        // area address and image count near the end.
        mainPageBuf[25] = (byte) 0;//格式化FONT地址
        mainPageBuf[26] = (byte) 0;
        mainPageBuf[27] = (byte) 0;
        mainPageBuf[28] = (byte) 0;
        //格式化FONT個數
        mainPageBuf[29] = (byte) 5;
        // Each used slot gets a 16-byte record from offset 32: slot number k+1, font index, mode,
        // R, G, B, then x, y, x2, y2 as 16-bit values low byte first; bytes 14 and 15 of the
        // record stay zero.
        int useXACount = 0;
        for (int k = 0; k < 11; k++) {
            if (TextUtils.isEmpty(fontNameBox[k])) {

            } else {
                // The first loop registered the font of every non-empty slot, so a lookup failure
                // returns the partly built buffer as it stands.
                int fontIndex = findFontID(fontNameBox[k], fontBoldBox[k], fontSizeBox[k]);
                if (fontIndex == -1) {
                    Log.i(TAG, "getDiyFaceByteArray: 字体程序错误,找不到对应字体 003");
                    return mainPageBuf;
                }
                int v1 = k + 1;
                mainPageBuf[32 + useXACount * 16 + 0] = (byte) v1;
                mainPageBuf[32 + useXACount * 16 + 1] = (byte) fontIndex;

                String mMode=fontModeBox[k] ;
                if(mMode==""){
                    v1=0;
                }else if(mMode=="left"){
                    v1=0;
                }else {
                    v1=1;
                }
                mainPageBuf[32 + useXACount * 16 + 2] = (byte) (v1);///mode
                mainPageBuf[32 + useXACount * 16 + 3] = (byte) fontColorRBox[k];//color R
                mainPageBuf[32 + useXACount * 16 + 4] = (byte) fontColorGBox[k];//color G
                mainPageBuf[32 + useXACount * 16 + 5] = (byte) fontColorBBox[k];//color B

                v1 = fontPointXBox[k];
                mainPageBuf[32 + useXACount * 16 + 6] = (byte) (v1 % 256);//x
                mainPageBuf[32 + useXACount * 16 + 7] = (byte) (v1 / 256);

                v1 = fontPointYBox[k];
                mainPageBuf[32 + useXACount * 16 + 8] = (byte) (v1 % 256);//y
                mainPageBuf[32 + useXACount * 16 + 9] = (byte) (v1 / 256);

                v1 = fontPoint2XBox[k];
                mainPageBuf[32 + useXACount * 16 + 10] = (byte) (v1 % 256);//x2
                mainPageBuf[32 + useXACount * 16 + 11] = (byte) (v1 / 256);

                v1 = fontPoint2YBox[k];
                mainPageBuf[32 + useXACount * 16 + 12] = (byte) (v1 % 256);//y2
                mainPageBuf[32 + useXACount * 16 + 13] = (byte) (v1 / 256);
                useXACount++;
            }
        }

        // Byte 30 is the number of slot records and byte 31 the number of fonts.
        mainPageBuf[30] = (byte) useXACount;//配置字库个数
        mainPageBuf[31] = (byte) fontBufID;//使用使用字库个数
        /////字库写入到flash
        useAddrLen = 32 + useXACount * 16;//字库地址表的位置
        startAddrFont = useAddrLen + fontBufID * 8;////记录FONT起始地址 用做前面使用index填入字库地址

        // The connected device object decides two layout choices: whether pixels are stored
        // rotated (needTextRotate) and which image encoding is used (needConvterBitmap).
        DiyWatchFaceData diyWatchFaceData= ((DiyWatchFaceImpl)(MyApplication.getZallelinDevice())).getDiyWatchFaceData();

        isChecked=diyWatchFaceData.needTextRotate();
        for (int i = 0; i < fontBufID; i++) {

            // Renders every character of the font's set; characters that draw no pixels, such as a
            // space, return false and take no glyph slot, so fontCount ends as the number of
            // stored glyphs.
            fontCount = 0;
            char[] bufT = fontBufText[i].toCharArray();
            for (int j = 0; j < bufT.length; j++) {
                if (showFontUnicode(bufT[j], fontBufName[i], fontBufSize[i], fontBufType[i]))
                    fontCount++;
            }

            // Finds the smallest top row (byte 4) and left column (byte 5) over all glyphs and
            // subtracts them, so offsets become relative to the tightest box holding every glyph
            // of this font rather than to the 160x160 render canvas.
            int fontX = fontIDData[0][4];
            int fontY = fontIDData[0][5];
            for (int k = 1; k < fontCount; k++) {
                if (fontX > fontIDData[k][4]) fontX = fontIDData[k][4];
                if (fontY > fontIDData[k][5]) fontY = fontIDData[k][5];
            }

            for (int k = 0; k < fontCount; k++) {

                fontIDData[k][4] -= fontX;
                fontIDData[k][5] -= fontY;
            }

            int flen = 0;

            // Block layout: 2-byte big-endian glyph count, a 10-byte record per glyph, then the
            // glyph bitmaps; with 10 glyphs the first bitmap starts at 2 + 100 = 102.
            flen = 2 + fontCount * 10;

            fontTotalData[0] = (byte) (fontCount / 256);
            fontTotalData[1] = (byte) (fontCount % 256);
            for (int k = 0; k < fontCount; k++) {

                // Record bytes 6-9 hold the big-endian offset of this glyph's bitmap from the
                // block start; flen then grows by the bitmap length, so after the loop it is the
                // size of the whole block.
                fontIDData[k][6] = (byte) ((flen / 16777216) % 256);
                fontIDData[k][7] = (byte) ((flen / 65536) % 256);
                fontIDData[k][8] = (byte) ((flen / 256) % 256);
                fontIDData[k][9] = (byte) (flen % 256);


                for (int j = 0; j < 10; j++) {
                    fontTotalData[2 + k * 10 + j] = fontIDData[k][j];
                }

                for (int j = 0; j < fontGLen[k]; j++) {
                    fontTotalData[flen + j] = fontData[k][j];
                }
                flen += fontGLen[k];
            }
            // Font table entry: block start address and block length, both low byte first, unlike
            // the big-endian fields inside the block.
            mainPageBuf[useAddrLen + i * 8 + 0] = (byte) ((startAddrFont) % 256);
            mainPageBuf[useAddrLen + i * 8 + 1] = (byte) ((startAddrFont / 256) % 256);
            mainPageBuf[useAddrLen + i * 8 + 2] = (byte) ((startAddrFont / 65536) % 256);
            mainPageBuf[useAddrLen + i * 8 + 3] = (byte) (startAddrFont / 16777216);

            mainPageBuf[useAddrLen + i * 8 + 4] = (byte) (flen % 256);
            mainPageBuf[useAddrLen + i * 8 + 5] = (byte) ((flen / 256) % 256);
            mainPageBuf[useAddrLen + i * 8 + 6] = (byte) ((flen / 65536) % 256);
            mainPageBuf[useAddrLen + i * 8 + 7] = (byte) (flen / 16777216);

            // Copies the block into place; startAddrFont then moves past it, and after the last
            // font it marks where the image area begins.
            for (int k = 0; k < flen; k++) {
                mainPageBuf[startAddrFont + k] = (byte) fontTotalData[k];
            }

            startAddrFont = startAddrFont + flen;///计算下一个字体在flash存储位置

        }
        fontAllU16 = new int[10][230400];//---添加原始数据 便于压缩

        // Loads each background file: getFont when the device asks for converted bitmaps, which
        // folds alpha into the colour, otherwise getBitmapData; the running image index is passed
        // as the code stored in header bytes 0-1.
        for (String fileName : fileList) {
            if(diyWatchFaceData.needConvterBitmap()){
                getFont(fileName, (int) fontID, 0);
            }else{
                getBitmapData(fileName, (int) fontID, 0);
            }
            fontID++;
        }
        fontLen = fontID * 10;////字库个数 起始地方 10个
        int gLen;
        /////压缩字库图 保存压缩数据在 fontAllZip[20][420000]; 保存在fontNow[]
        byte[] databf = new byte[1024 * 1024 * 10];//10M 颜色数据
        // Scratch buffers for the run-length pass: databf holds one big-endian colour per run,
        // databf1 each run's length, and databf2 the control bytes built from them.
        byte[] databf1 = new byte[240480];//相同颜色的数量
        byte[] databf2 = new byte[240480];//压缩后的数量
        ////字体数据压缩----------------------------
        for ( index = 0; index < fontID; index++) {
            // Width and height are read back from header bytes 2-5 written by the loader.
            int font_w = ResolveUtil.getValue(fontAll[index][2],0) + ResolveUtil.getValue(fontAll[index][3],1);
            int font_h = ResolveUtil.getValue(fontAll[index][4],0) + ResolveUtil.getValue(fontAll[index][5],1);
            int font_w_h = font_w * font_h;
            Log.i(TAG, "getDiyFaceByteArray: "+font_w+" "+font_h);
            //////font srAM压缩
            int used = 0;//计数已经使用
            int used1 = 0;//计数已经使用 压缩数据
            int zipCount = 0;//计数相同颜色数量 向下考虑
            // First pass: splits the pixels into runs of one colour, each at most 126 long, so a
            // longer run is cut; 300 equal pixels become runs of 126, 126 and 48.
            int rgbC1 = fontAllU16[index][0];
            int rgb1 = fontAllU16[index][0];
            zipCount = 1;
            used = 0;
            for (int q = 1; q < font_w_h; q++) {
                rgb1 = fontAllU16[index][q];
                if (rgbC1 == rgb1) {
                    zipCount++;
                    if (zipCount > 126) {
                        zipCount--;
                        databf1[used] = (byte) zipCount;
                        databf[used * 2 + 0] = (byte) (rgbC1 / 256);
                        databf[used * 2 + 1] = (byte) (rgbC1 % 256);
                        used++;
                        zipCount = 1;
                    }
                } else {
                    databf1[used] = (byte) zipCount;
                    databf[used * 2 + 0] = (byte) (rgbC1 / 256);
                    databf[used * 2 + 1] = (byte) (rgbC1 % 256);
                    used++;
                    rgbC1 = rgb1;
                    zipCount = 1;
                }
            }
            // Closes the last open run, so used1 is both the number of runs and the number of
            // colours in databf.
            databf1[used] = (byte) zipCount;
            databf[used * 2 + 0] = (byte) (rgbC1 / 256);
            databf[used * 2 + 1] = (byte) (rgbC1 % 256);
            used++;
            used1 = used; ///记录一下
            ///统计写入flash占用大小 查找相同大于128的 >128以上只取128  小于128;
            for (int q = 0; q < used1; q++) {
                databf2[q] = 0;
            }
            used = 0;
            // Second pass turns runs into control bytes. A run longer than 1 keeps its length
            // (below 128), while consecutive one-pixel runs are grouped into one byte, 0x80 plus
            // their count. A group is closed once it passes 250, which is after 123 pixels, or
            // when a longer run follows. Runs 3, 1, 1, 5 give 3, 0x82, 5.
            for (int q = 0; q < used1; q++) {
                if (databf1[q] == 1) {
                    databf2[used] = (byte) (ResolveUtil.getValue(databf2[used],0) & 0x7F);////统计小于128;
                    databf2[used] = (byte) (ResolveUtil.getValue(databf2[used],0) + 1);
                    databf2[used] = (byte) (ResolveUtil.getValue(databf2[used],0) + 0x80);
                    if (ResolveUtil.getValue(databf2[used],0) > 250) {
                        used++;
                    }
                } else {
                    // A value above 128 at this position means a one-pixel group is open, so it is
                    // closed before the run length is written.
                    if (ResolveUtil.getValue(databf2[used],0)>128)
                        used++;
                    databf2[used] = databf1[q];
                    used++;
                }
            }
            // If the pixels end with a one-pixel group it is still open and is counted here,
            // leaving used as the number of control bytes.
            if (databf1[used1 - 1] == 1) used++;
            // Converted-bitmap layout: big-endian control-byte count, big-endian colour count, all
            // control bytes, then all colours.
            if (diyWatchFaceData.needConvterBitmap()){
                //fontbuf4 前面是used值 后面是大于128压缩+小于128 压缩 +数据--
                fontAllZip[index][0] = (byte) (used / 16777216);
                fontAllZip[index][1] = (byte) (used / 65536);
                fontAllZip[index][2] = (byte) (used / 256);
                fontAllZip[index][3] = (byte) (used % 256);

                fontAllZip[index][4] = (byte) (used1 / 16777216);
                fontAllZip[index][5] = (byte) (used1 / 65536);
                fontAllZip[index][6] = (byte) (used1 / 256);
                fontAllZip[index][7] = (byte) (used1 % 256);
                for (int i = 0; i < used; i++) {
                    fontAllZip[index][8 + i] = databf2[i];
                }
                for (int i = 0; i < (used1 * 2); i++) {
                    fontAllZip[index][8 + used + i] = databf[i];
                }
            }else{
                //每行4字节的行索引表在前，压缩数据在后
                int index1 = font_h * 4;
                // Other layout: a row table of 4 bytes per image row, then each control byte
                // followed by its colours, one colour for a run and count-128 colours for a group.
                // Entry 0 holds the first control byte and the data start address font_h*4 as a
                // 24-bit value, low byte first.
                int alphaV = 0;
                fontAllZip[index][0] = databf2[0];
                fontAllZip[index][1] = (byte) (index1 % 256);
                fontAllZip[index][2] = (byte) ((index1 / 256) % 256);
                fontAllZip[index][3] = (byte) ((index1 / 65536) % 256);

                // Walks the stream tracking the current row and how many pixels it already has, so
                // each later row entry can record where decoding of that row resumes.
                int alpha_start = 0;//当前行
                int alpha_now = 0;//当前行已处理的像素数
                int rgbIdx = 0;
                for (int k = 0; k < used; k++) {
                    alphaV = ResolveUtil.getValue(databf2[k], 0);
                    fontAllZip[index][index1++] = databf2[k];
                    if (alphaV < 128) {
                        fontAllZip[index][index1 + 0] = databf[rgbIdx + 0];
                        fontAllZip[index][index1 + 1] = databf[rgbIdx + 1];
                        index1 += 2;
                        rgbIdx += 2;
                        alpha_now += alphaV;
                        // A run may cross one or more row ends. The new row's entry stores how
                        // many of the run's pixels fall into that row and points at the run's
                        // colour, or at the next control byte when the run ends exactly at the row
                        // end. With width 10, 8 pixels placed and a run of 5, the next entry holds
                        // 3.
                        while (alpha_now >= font_w) {
                            alpha_start++;
                            alpha_now -= font_w;
                            if (alpha_start < font_h) {
                                int rowAddr = alpha_now > 0 ? index1 - 2 : index1;
                                fontAllZip[index][alpha_start * 4] = (byte) alpha_now;
                                fontAllZip[index][alpha_start * 4 + 1] = (byte) (rowAddr % 256);
                                fontAllZip[index][alpha_start * 4 + 2] = (byte) ((rowAddr / 256) % 256);
                                fontAllZip[index][alpha_start * 4 + 3] = (byte) ((rowAddr / 65536) % 256);
                            }
                        }
                    } else {
                        // For a group, the entry stores the remaining control value: with 0x85 and
                        // the row ending after the second colour it stores 0x83 and the address of
                        // the third colour, and ending on the last colour stores 0x80.
                        for (int ss = 0; ss < (alphaV - 128); ss++) {
                            fontAllZip[index][index1 + 0] = databf[rgbIdx + 0];
                            fontAllZip[index][index1 + 1] = databf[rgbIdx + 1];
                            index1 += 2;
                            rgbIdx += 2;
                            alpha_now++;
                            if (alpha_now >= font_w) {
                                alpha_start++;
                                if (alpha_start < font_h) {
                                    fontAllZip[index][alpha_start * 4] = (byte) (alphaV - ss - 1);
                                    fontAllZip[index][alpha_start * 4 + 1] = (byte) (index1 % 256);
                                    fontAllZip[index][alpha_start * 4 + 2] = (byte) ((index1 / 256) % 256);
                                    fontAllZip[index][alpha_start * 4 + 3] = (byte) ((index1 / 65536) % 256);
                                }
                                alpha_now = 0;
                            }
                        }
                    }
                }

                // Total bytes written including the row table; used below as the image's stored
                // length.
                fontAllZipSize[index]=index1;
            }
        }

        // The image area starts with a 10-byte entry per image, so data begins after fontID*10
        // bytes; 6 images put the first image at offset 60.
        fontLen = fontID * 10;////多张图像数据开始的地方 前面用来存放index

        if (diyWatchFaceData.needConvterBitmap()) {
            for (int i = 0; i < fontID; i++) {
                // Entry: header bytes 0-5 copied from fontAll (code, width, height, each low byte
                // first), then the big-endian offset of the image from the start of the area.
                fontNow[i * 10 + 0] = fontAll[i][0];
                fontNow[i * 10 + 1] = fontAll[i][1];
                fontNow[i * 10 + 2] = fontAll[i][2];
                fontNow[i * 10 + 3] = fontAll[i][3];

                fontNow[i * 10 + 4] = fontAll[i][4];
                fontNow[i * 10 + 5] = fontAll[i][5];

                fontNow[i * 10 + 6] = (byte) (fontLen / 16777216);
                fontNow[i * 10 + 7] = (byte) ((fontLen / 65536) % 256);
                fontNow[i * 10 + 8] = (byte) ((fontLen / 256) % 256);
                fontNow[i * 10 + 9] = (byte) (fontLen % 256);

                // Length is rebuilt from the zip header: the control-byte count, plus 8 header
                // bytes, plus 2 bytes per colour.
                gLen = 0;
                gLen = gLen + ResolveUtil.getValue(fontAllZip[i][3],0);
                gLen = gLen + ResolveUtil.getValue(fontAllZip[i][2],1);
                gLen = gLen + (ResolveUtil.getValue(fontAllZip[i][1],2));
                gLen += ResolveUtil.getValue(fontAllZip[i][0],3);

                int gLen1 = 0;
                gLen1 = gLen1 + ResolveUtil.getValue(fontAllZip[i][7],0);
                gLen1 = gLen1 + ResolveUtil.getValue(fontAllZip[i][6],1);
                gLen1 = gLen1 + ResolveUtil.getValue(fontAllZip[i][5],2);
                gLen1 += ResolveUtil.getValue(fontAllZip[i][4],3);

                gLen += 8 + (gLen1 * 2);

                for (int j = 0; j < gLen; j++) {
                    fontNow[fontLen + j] = fontAllZip[i][j];
                }
                // The four 0xFF bytes land right after the data; only those that fall inside the
                // alignment padding that follows remain part of the area.
                for (int j = 0; j < 4; j++) {
                    fontNow[fontLen + gLen + j] = (byte) 0xFF;
                }

                fontLen += gLen;
                // Each image starts on a 4-byte boundary, so an end at 1001 moves the next start
                // to 1004.
                if ((fontLen % 4) != 0) fontLen += (4 - (fontLen % 4));
            }
        } else
        ///字库复制到fontNow中
            for (int i = 0; i < fontID; i++) {
                // Here the entry offset is stored low byte first (byte 6 lowest), the order
                // printIcon reads, and bit 7 of byte 9 is used as the uncompressed flag.
                fontNow[i * 10 + 0] = fontAll[i][0];
                fontNow[i * 10 + 1] = fontAll[i][1];
                fontNow[i * 10 + 2] = fontAll[i][2];
                fontNow[i * 10 + 3] = fontAll[i][3];

                fontNow[i * 10 + 4] = fontAll[i][4];
                fontNow[i * 10 + 5] = fontAll[i][5];

                fontNow[i * 10 + 9] = (byte) (fontLen / 16777216 % 256);
                fontNow[i * 10 + 8] = (byte) (fontLen / 65536 % 256);
                fontNow[i * 10 + 7] = (byte) (fontLen / 256 % 256);
                fontNow[i * 10 + 6] = (byte) (fontLen % 256);
                gLen = 0;

                gLen = fontAllZipSize[i];
                // Only the first image can be stored raw: when its compressed size is below two
                // thirds of LCD_WIDTH*LCD_HIGHT*2 (76800 for 320x360), the 2*w*h pixel bytes after
                // its header are copied instead and 128 is added to byte 9.
                if ((gLen < LCD_WIDTH * LCD_HIGHT * 2 / 3) && i == 0) {
                    //第一张图使用原始数据，最高位标记为不压缩
                    gLen = (2 * (ResolveUtil.getValue(fontAll[i][2],0) + ResolveUtil.getValue(fontAll[i][3],1)) * (ResolveUtil.getValue(fontAll[i][4],0) + ResolveUtil.getValue(fontAll[i][5],1)));
                    //复制数据
                    for (int j = 0; j < gLen; j++) {
                        fontNow[fontLen + j] = fontAll[i][j + 6];
                    }
                    fontLen += gLen;
                    fontNow[i * 10 + 9] += 128;
                } else {
                    for (int j = 0; j < gLen; j++) {

                        fontNow[fontLen + j] = fontAllZip[i][j];
                    }
                    fontLen += gLen;
                }
                if ((fontLen % 4) != 0) fontLen += (4 - (fontLen % 4));
            }

        // The image area follows the last font block; its address is stored big-endian at bytes
        // 25-28 and the image count at 29, replacing the placeholders.
        useAddrLen = startAddrFont;///存储字库后---下一步数据存储地址
        mainPageBuf[25] = (byte) (useAddrLen / 16777216 % 256);//格式化FONT地址
        mainPageBuf[26] = (byte) (useAddrLen / 65536 % 256);
        mainPageBuf[27] = (byte) (useAddrLen / 256 % 256);
        mainPageBuf[28] = (byte) (useAddrLen % 256);
        //格式化FONT個數
        mainPageBuf[29] = (byte) fontID;
        for (int i = 0; i < fontLen; i++) {
            mainPageBuf[useAddrLen + i] = (byte) fontNow[i];
        }
        useAddrLen = useAddrLen + fontLen;
        // Length before the checksum is the area end plus its remainder mod 4 plus 4, so 1002
        // becomes 1008 and 1000 becomes 1004.
        useAddrLen = useAddrLen + useAddrLen % 4 + 4;
        byte dataByte[]=new byte[useAddrLen];
        System.arraycopy(mainPageBuf, 0, dataByte, 0, useAddrLen);
        // MD5 of every byte up to that length is appended, and the returned array holds exactly
        // the content plus those 16 bytes.
        byte[] md5= DigestUtils.md5(dataByte);
        for(int i=useAddrLen;i<useAddrLen+16;i++) {
            mainPageBuf[i]=md5[i-useAddrLen];
        }
        useAddrLen=useAddrLen+16;
        byte[] resDataByte=new byte[useAddrLen];
        System.arraycopy(mainPageBuf, 0, resDataByte, 0, useAddrLen);
        return resDataByte;
    }


    /**
     * Returns the offset from the vertical centre of the font's ascent-descent box down to the
     * baseline; ascent is negative, so ascent -30 and descent 8 give 38/2 - 8 = 11.
     */
    public float getBaseline(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }
    /**
     * Tight ink bounds of str as drawn with p, relative to the drawing origin.
     */
    Rect getTextRect(Paint p, String str) {
        Rect rect = new Rect();
        p.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }
    /**
     * Rasterises one character white on black in a 160x160 bitmap and stores it as glyph
     * fontCount: fontIDData gets the code (high byte first), width, height, top row and left
     * column, and fontData the pixels packed as two 4-bit levels per byte. Returns false without
     * storing pixels when nothing is drawn, and the caller then does not advance fontCount.
     */
    public boolean showFontUnicode(int iA, String fontName, int fontSize, String fontT) {
        // The code is turned into bytes low byte first and decoded with the platform default
        // charset; for the ASCII characters in the buffers the second byte is 0, and trim removes
        // that character.
        byte[] text = new byte[2];
        if (iA > 256) {
            text[1] = (byte) (iA / 256);
            text[0] = (byte) (iA % 256);
        } else {
            text[0] = (byte) (iA % 256);
            text[1] = 0;
        }
        ///存unicode
        fontIDData[fontCount][0] = (byte) (iA / 256);
        fontIDData[fontCount][1] = (byte) (iA % 256);
        float tSize = 0;
        String fntTxt = new String(text);
        int bw = 160, bh = 160;
        Bitmap bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Bitmap bkBmp = bmp;
        canvas.drawBitmap(bkBmp, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        Rect f = new Rect(0, 0, bw, bh);
        canvas.drawRect(f, paint);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontName));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(fontSize);
        String trimTxt = fntTxt.trim();
        //"."的高度按".0"计算
        Rect fm = getTextRect(textPaint, trimTxt.equals(".") ? fntTxt.concat("0") : trimTxt);
        // The baseline is placed at the centre offset plus half the text height plus 2, keeping
        // the ink near the top of the canvas; the absolute position is later removed by
        // subtracting the font's smallest offsets.
        int halfHeight = fm.height() / 2;
        tSize = getBaseline(textPaint);
        tSize += halfHeight;
        canvas.drawText(trimTxt, 0, tSize + 2, textPaint);


        // Scans every pixel; a blue value of 16 or more (nonzero n/16) counts as ink, and blue
        // equals the grey level because the text is white on black. m and X end as the column
        // range, X1 and Y as the row range.
        int m = 160, n = 0, X = 0, Y = 0, X1 = 160;
        boolean c_ok = false;
        //查找字形的边界 m/X为x范围, X1/Y为y范围
        for (int y = 0; y < bh; ++y) {
            for (int x = 0; x < bw; ++x) {
                n = (int) getPixelBlueValue(bmp, x, y);
                n = n / 16;
                if (n == 0);
                else {
                    c_ok = true;
                    if (x < m) m = x;
                    if ( x > X)X = x;
                    if (y < X1)X1 = y;
                    if ( y > Y)Y = y;
                }

            }
        }
        if(c_ok==false)return c_ok;

        int v1;
        // Width and height fit in a byte because the canvas is 160 pixels.
        v1 = X - m + 1; fontIDData[fontCount][2] = (byte) v1;
        v1 = Y - X1 + 1; fontIDData[fontCount][3] = (byte) v1;
        v1 = X1; fontIDData[fontCount][4] = (byte) v1;
        v1 = m; fontIDData[fontCount][5] = (byte) v1;
        int idx = 0; byte dd = 0;

        // Even pixels go to the high nibble (n & 0xF0) and odd pixels add n/16 to the low nibble,
        // storing the byte after each odd pixel; the rotated branch walks the box from
        // bottom-right to top-left. A 5x3 glyph has 15 pixels and ends up as 8 bytes.
        if (!isChecked) {
            idx = 0;dd = 0;
            for (int y = X1; y <= Y; y++) {
                for (int x = m; x <= X; x++) {
                    n = (int) getPixelBlueValue(bmp, x, y);
                    if (idx % 2 == 0) {
                        if (n == 0) dd = 0;
                        else {
                            dd = (byte) (n & 0xF0);
                        }
                    } else {
                        if (n == 0);
                        else {
                            n = n / 16;
                            dd += n;
                        }
                        fontData[fontCount][idx / 2] = dd;
                    }
                    idx++;
                }
            }
        } else {
            idx = 0; dd = 0;
            for (int y = Y; y >= X1; y--) {
                for (int x = X; x >= m; x--) {
                    n = (int) getPixelBlueValue(bmp, x, y);

                    if (idx % 2 == 0) {
                        if (n == 0) dd = 0;
                        else {
                            dd = (byte) (n & 0xF0);
                        }
                    } else {
                        if (n == 0);
                        else {
                            n = n / 16;
                            dd += n;
                        }
                        fontData[fontCount][idx / 2] = dd;
                    }
                    idx++;
                }
            }
        }
        // Stores the final half-filled byte when the pixel count is odd.
        if (idx % 2 == 1) {
            fontData[fontCount][idx / 2] = dd;
            idx++;
        }
        fontGLen[fontCount] = idx / 2;

        return true;
    }
    /**
     * Index of the registered font with this name, bold value and size, or -1; it matches on the
     * same fields as checkNewFont, with a different argument order.
     */
    int findFontID(String font, String type, int FSize) {
        for (int i = 0; i < fontBufID; i++) {
            if ((fontBufName[i].equals(font)) &&
                    (fontBufType[i].equals(type)) && (fontBufSize[i] == FSize)) return i;
        }
        return -1;
    }

    /**
     * Used while registering fonts: a match means the slot's characters are merged into that font
     * instead of adding a new one.
     */
    int checkNewFont(String font, int fontsize, String fonttype) {

        for (int i = 0; i < fontBufID; i++) {
            if ((font.equals(fontBufName[i])) && (fontsize == fontBufSize[i]) && (fontBufType[i].equals(fonttype)))
                return i;
        }
        return -1;
    }

    /**
     * Maps a slot index to the characters it needs: 0-1 digits, 2 the colon, 3 "AMP", 4 digits and
     * capitals, 5 capitals, 6 and above digits, "." and "_".
     */
    String getFontType(int n) {
        String typeF = "";
        if (n < 2) typeF = timeBuf;
        else if (n == 2) typeF = timeBufBz;
        else if (n == 3) typeF = amPmBuf;
        else if (n == 4) typeF = dateBuf;
        else if (n == 5) typeF = weekBuf;
        else typeF = dataBuf;
        return typeF;
    }
    /**
     * Returns the union of both strings' characters in code range 32-127, each once and in
     * ascending code order, dropping characters outside that range; "AMP" and "0123456789" give
     * "0123456789AMP".
     */
    String checkBuf(String buf1, String buf2) {
        char[] m = new char[128];
        int id = 0;
        char[] b1 = buf1.toCharArray();
        char[] b2 = buf2.toCharArray();
        char ch = 32;
        for (int i = 32; i < 128; i++) {
            boolean find = false;
            for (int k = 0; k < b1.length; k++) {
                if (b1[k] == ch) {
                    find = true;
                    m[id++] = ch;
                    break;
                }
            }
            if (find == false) {
                for (int k = 0; k < b2.length; k++) {
                    if (b2[k] == ch) {
                        m[id++] = ch;
                        break;
                    }
                }
            }
            ch++;
        }
        m[id] = 0;

        String buf3 = "";
        for (int ii = 0; ii < id; ii++) {
            buf3 = buf3 + m[ii];
        }
        return buf3;
    }
    /**
     * Blue channel (0-255) of one pixel.
     */
    public int getPixelBlueValue(Bitmap mBitmap, int x, int y) {
        int color = mBitmap.getPixel(x, y);
        return Color.blue(color);
    }

    /**
     * Decodes an image file into fontAll[fontID] as a 6-byte header (code, width, height, each low
     * byte first) followed by every pixel as big-endian RGB565, and also fills fontAllU16 by pixel
     * index for compression. Alpha is not used. An image wider or taller than 1000 pixels is
     * logged and left with only its header filled.
     */
    private void getBitmapData(String fileName, int unicode, int isAscII) {
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        byte[] dataU = new byte[3];
        try {
            dataU = fileName.getBytes("unicode");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        if(isAscII==0){
            if(fileName.substring(0, 1).equals("_"))
                fontAll[fontID][0] =dataU[2];
            else
                fontAll[fontID][0] =dataU[0];
        }
        fontAll[fontID][0] = (byte) (unicode % 256);
        fontAll[fontID][1] = (byte) (unicode / 256);

        fontAll[fontID][2] = (byte) (bitmap.getWidth() % 256);
        fontAll[fontID][3] = (byte) (bitmap.getWidth() / 256);
        fontAll[fontID][4] = (byte) (bitmap.getHeight() % 256);
        fontAll[fontID][5] = (byte) (bitmap.getHeight() / 256);
        Log.i(TAG, "getFont: "+bitmap.getHeight()+" "+bitmap.getWidth());
        if (bitmap.getWidth() > 1000 || bitmap.getHeight() > 1000) {
            Log.i(TAG, "图片太大," + fileName + ":" + bitmap.getWidth() + ":"
                    + bitmap.getHeight());
            return;
        }
        // With rotation on, pixels are written starting from the last row and last column, so the
        // stored image is turned 180 degrees.
        if(isChecked){
            int idx=6;
            for (int i = bitmap.getHeight() - 1; i >= 0; i--) {
                for (int j = bitmap.getWidth() - 1; j >= 0; j--) {
                    int newColor = newColor565(
                            Color.red(bitmap.getPixel(j, i)),
                            Color.green(bitmap.getPixel(j, i)),
                            Color.blue(bitmap.getPixel(j, i)));
                    fontAllU16[fontID][(idx - 6) / 2] = newColor;
                    fontAll[fontID][idx] = (byte) (newColor / 256);
                    idx++;
                    fontAll[fontID][idx] = (byte) (newColor % 256);
                    idx++;
                }
            }

        }else{
            int idx = 6;
            for (int i = 0; i < bitmap.getHeight(); i++) {
                for (int j = 0; j < bitmap.getWidth(); j++) {
                    int newColor = newColor565(
                            Color.red(bitmap.getPixel(j, i)),
                            Color.green(bitmap.getPixel(j, i)),
                            Color.blue(bitmap.getPixel(j, i)));

                    fontAllU16[fontID][(idx - 6) / 2] = (byte) newColor;
                    fontAll[fontID][idx] = (byte) (newColor / 256);
                    idx++;
                    fontAll[fontID][idx] = (byte) (newColor % 256);
                    idx++;
                }

            }
        }
        bitmap.recycle();
    }


    /**
     * Same header and pixel layout as getBitmapData, always in normal row order, with alpha folded
     * into the colour. Alpha below 16 gives colour 0, which printIcon skips as transparent, and
     * alpha 16-239 scales each channel by alpha/255, so red 200 at alpha 128 becomes 100. Higher
     * alpha keeps the colour.
     */
    private void getFont(String fileName, int unicode, int isAscII) {
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        byte[] dataU = new byte[3];
        try {
            dataU = fileName.getBytes("unicode");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        if (isAscII == 0) {
            if (fileName.substring(0, 1).equals("_"))
                fontAll[fontID][0] = dataU[2];
            else
                fontAll[fontID][0] = dataU[0];
        }
        fontAll[fontID][0] = (byte) (unicode % 256);
        fontAll[fontID][1] = (byte) (unicode / 256);
        fontAll[fontID][2] = (byte) (bitmap.getWidth() % 256);
        fontAll[fontID][3] = (byte) (bitmap.getWidth() / 256);
        fontAll[fontID][4] = (byte) (bitmap.getHeight() % 256);
        fontAll[fontID][5] = (byte) (bitmap.getHeight() / 256);
        Log.i(TAG, "getFont: "+bitmap.getHeight()+" "+bitmap.getWidth());
        if (bitmap.getWidth() > 1000 || bitmap.getHeight() > 1000) {
            Log.i(TAG, "图片太大," + fileName + ":" + bitmap.getWidth() + ":" + bitmap.getHeight());
            return;
        }

            int idx = 6;
            for (int i = 0; i < bitmap.getHeight(); i++) {

                for (int j = 0; j < bitmap.getWidth(); j++) {
                    int newColor = newColor565(
                            Color.red(bitmap.getPixel(j, i)),
                            Color.green(bitmap.getPixel(j, i)),
                            Color.blue(bitmap.getPixel(j, i)));
                    int color1 = Color.alpha(bitmap.getPixel(j, i));
                    if (color1 < 16)
                        newColor = 0;
                    else if (color1 < 240) {
                        int r = ((color1 * Color.red(bitmap.getPixel(j, i))) / 255);
                        int g = ((color1 * Color.green(bitmap.getPixel(j, i))) / 255);
                        int b = ((color1 * Color.blue(bitmap.getPixel(j, i))) / 255);
                        newColor = newColor565(r, g, b);
                    }
                    fontAllU16[fontID][(idx - 6) / 2] = newColor;
                    fontAll[fontID][idx] = (byte) (newColor / 256);
                    idx++;
                    fontAll[fontID][idx] = (byte) (newColor % 256);
                    idx++;
                }
            }


        bitmap.recycle();
    }
    /******************************************************************************
     Function:生成565格式颜色
     *******************************************************************************/
    int newColor565(int r, int g, int b) {

        // Keeps the top 5 bits of red, 6 of green and 5 of blue in 5-6-5 order: (255, 0, 0) gives
        // 31*2048 = 0xF800, and white gives 0xFFFF.
        int nc = (r / 8 * 32 * 64) + (g / 4 * 32) + b / 8;
        return nc;
    }


    /**
     * Draws image DIAL_Z_OFF from the built package into LCD_BUF at (c_x, c_y), finding the image
     * table through the address in mainPageBuf bytes 25-28. Pixels equal to 0x0000 are not
     * written, so black acts as transparent.
     */
    void printIcon(int DIAL_Z_OFF,int c_x,int c_y)
    {
        int sa=(mainPageBuf[25]&0xFF)*0x1000000+(mainPageBuf[26]&0xFF)*0x10000+(mainPageBuf[27]&0xFF)*0x100+(mainPageBuf[28]&0xFF);////Z
        int am=mainPageBuf[29]&0xFF;////Z
        //---index
        int idx=DIAL_Z_OFF;

        int x=(mainPageBuf[sa+idx*10+2]&0xFF)+(mainPageBuf[sa+idx*10+3]&0xFF)*0x100;
        int y=(mainPageBuf[sa+idx*10+4]&0xFF)+(mainPageBuf[sa+idx*10+5]&0xFF)*0x100;
        // Bit 7 of the offset's top byte is masked off here and tested below as the raw-data flag.
        int address_ = (mainPageBuf[sa + idx * 10 + 9] & 0x7F) * 0x1000000 + (mainPageBuf[sa + idx * 10 + 8] & 0xFF) * 0x10000 + (mainPageBuf[sa + idx * 10 + 7] & 0xFF) * 0x100 + (mainPageBuf[sa + idx * 10 + 6] & 0xFF);
        // With rotation on, the position is mirrored on both axes; screen width 320, c_x 10 and
        // image width 50 give 260.
        if(isChecked){
            c_x=LCD_WIDTH-c_x-x;
            c_y=LCD_HIGHT-c_y-y;
        }
        int ofs=sa+address_;
        int j=0;

        if((mainPageBuf[sa+idx*10+9]&0x80)==0x80){////原始数据不作压缩
            for(int i=0;i<y;i++){
                int lcdIdx=((c_y+i)*LCD_WIDTH+c_x)*2;
                for( j=0;j<x;j++){
                    if(!((mainPageBuf[ofs]==0)&&(mainPageBuf[ofs+1]==0))) {
                        LCD_BUF[lcdIdx] = mainPageBuf[ofs];
                        LCD_BUF[lcdIdx + 1] = mainPageBuf[ofs + 1];
                    }
                    ofs+=2;
                    lcdIdx+=2;
                }
            }
        }else{
            // Decoding skips the row table and reads the control stream from its start; h1 is the
            // row length in bytes, and when used reaches it the output moves to the next screen
            // row.
            ofs+=y*4;//跳过行索引表
            int lcdIdx=((c_y*LCD_WIDTH)+c_x)*2;
            int i=0;
            int used=0;
            int h1=x*2;
            int m=0;
            // A control byte below 128 repeats one colour that many times and then skips that
            // colour; a byte of 128 or more is followed by count-128 colours, each drawn once.
            int cCount1=mainPageBuf[ofs+m]&0xFF; m++;
            while(i<y){
                if(cCount1<128){///重复位
                    for(j=0;j<cCount1;j++){
                        if(!((mainPageBuf[ofs+m]==0)&&(mainPageBuf[ofs+m+1]==0)))
                        {
                            LCD_BUF[lcdIdx]=mainPageBuf[ofs+m];
                            LCD_BUF[lcdIdx+1]=mainPageBuf[ofs+m+1];
                        }
                        lcdIdx+=2;
                        used+=2;
                        if(used>=h1)
                        {
                            used=0;
                            i+=1;
                            lcdIdx=(((c_y+i)*LCD_WIDTH)+c_x)*2;///换行
                            if(i>=y)break;
                        }
                    }
                    m+=2;
                }else{
                    cCount1-=128;
                    for(j=0;j<cCount1;j++)
                    {
                        if(!((mainPageBuf[ofs+m]==0)&&(mainPageBuf[ofs+m+1]==0)))
                        {
                            LCD_BUF[lcdIdx]=mainPageBuf[ofs+m];
                            LCD_BUF[lcdIdx+1]=mainPageBuf[ofs+m+1];
                        }
                        m+=2;
                        lcdIdx+=2;
                        used+=2;
                        if(used>=h1)
                        {
                            used=0;
                            i+=1;
                            lcdIdx=((((c_y+i)*LCD_WIDTH)+c_x)*2);///换行
                            if(i>=y)break;
                        }
                    }
                }
                cCount1=mainPageBuf[ofs+m]&0xFF;
                m++;
            }
        }
    }
    void setPoint(int n,byte alpha,byte R,byte G,byte B){
        if(n>(LCD_WIDTH*LCD_WIDTH)*2-1)return;
        int gl;
        byte hi=LCD_BUF[n+0];
        byte lo=LCD_BUF[n+1];
        gl=15-alpha;
        byte rr=(byte)(((byte)((hi&0xF8)>>3)*gl+R*alpha)/15);
        byte gg=(byte)(((byte)(((hi&0x07)<<3)+((lo&0xE0)>>5))*gl+G*alpha)/15);
        byte bb=(byte)(((byte)(lo&0x1F)*gl+B*alpha)/15);
        LCD_BUF[n+0]=(byte)((rr<<3)+(gg>>3));
        LCD_BUF[n+1]=(byte)((gg<<5)+bb);
    }

    private short dataFromRGB(byte R, byte G, byte B) {
        short value;
        value = (short) ((short) (((char) (R & 0xF8)) + ((char) (G >> 5))) * (0x100));
        value += (short) (((char) ((G << 3) & 0xE0)) + ((char) (B >> 3)));


        return value;
    }
}
