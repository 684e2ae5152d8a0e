/*
 * Renders a customizable watch-face preview. It shows a background bitmap clipped to a circle or a
 * rounded rectangle, battery and Bluetooth icons, and three slots (top, middle, bottom); each slot
 * shows the time, the time with a date, a data icon with its value, or nothing. Callers configure
 * it through setIsCircle, setBottomMargin, setIconAxis, setData and setDirection, and onDraw reads
 * those shared fields in a fixed order. Stored positions are halved and passed through
 * ScreenUtils.dip2px before drawing. The getPreviewBitmap and getMainPageBitmap methods repeat
 * parts of this work into offscreen ARGB_8888 bitmaps sized to the view.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class DiyView extends View {
    private static final String TAG = "DiyView";
    /**
     * When true the background is masked to a circle whose diameter is the view width; otherwise
     * it is masked to a rectangle with radiusInner corners.
     */
    boolean isCircle;
    /**
     * Subtracted only from the vertical position of data slots, before halving (see getYAxis).
     */
    int bottomMargin;

    /**
     * Shared by background, text and preview drawing; its text size and xfermode are changed in
     * place, so each step sets what it needs before drawing.
     */
    TextPaint mTextPaint;
    /**
     * Fixed sample strings; drawTime measures timeText to place it vertically and puts dateText
     * below it.
     */
    String timeText = "09:30";
    String dateText = "June 18 Web";


    /**
     *
     * 顶部 中间 底部的数据类型集合
     */
    DrawDataType[] drawDataTypes = new DrawDataType[3];

    /**
     * 左中右三个数据是靠左边还是右边
     */
    DiyHorizontalDirection[] horizontalDirections = new DiyHorizontalDirection[3];

    /**
     * 上中下时间和日期离整个view的间隔
     */
    int[][] verticalAxis = new int[3][3];
    /**
     * 左中右数据离整个view的间隔
     */
    int[][] dataHorizontalAxis = new int[3][3];
    /**
     * Horizontal positions for slots showing TimeAndDate, indexed [DiyHorizontalDirection
     * ordinal][VerticalDirection ordinal].
     */
    int[][] timeAndDateHorizontalAxis = new int[3][3];
    /**
     * Same layout as timeAndDateHorizontalAxis, used for slots showing Time alone.
     */
    int[][] timeHorizontalAxis = new int[3][3];
    /**
     * 蓝牙和电池icon的间隔
     */
    int[] batteryAxis = new int[2];
    /**
     * Index 0 is x and index 1 is y, both halved with integer division before ScreenUtils.dip2px;
     * batteryAxis uses the same layout.
     */
    int[] blueToothAxis = new int[2];

    /**
     * 时间文字大小
     */
    int timeTextSize ;
    /**
     * 日期文字大小
     */
    int dateTextSize ;

    /**
     * 数据文字大小
     */
    int dataTextSize ;

    /**
     * 上中下 三个快捷数据数据文字
     */
    String[] dataTextArray = {"6000", "5", "300", "36.5", "70", "88%", "8时50分"};

    /**
     * Decoded from a drawable in init and replaceable through setBitmapBackground; getMatrix
     * stretches it to the view size at draw time.
     */
    Bitmap bitmapBackground;
    /**
     * 非圆形背景的弧度
     */
    int radiusInner = 64;

    public void setIsCircle(boolean isCircle) {
        this.isCircle = isCircle;
        postInvalidate();
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        postInvalidate();
    }


    /**
     * Keeps the caller's arrays by reference, so later changes to them show on the next draw.
     */
    public void setIconAxis(int[] batteryAxis, int[] blueToothAxis) {
        this.batteryAxis = batteryAxis;
        this.blueToothAxis = blueToothAxis;
        postInvalidate();
    }

    /**
     * Replaces the four position tables by reference; each must be at least 3 by 3 because it is
     * indexed by enum ordinals. Unlike the other setters it requests no redraw, so the values take
     * effect on the next onDraw.
     */
    public void setData(int[][] verticalAxis, int[][] dataHorizontalAxis, int[][] timeAndDateHorizontalAxis, int[][] timeHorizontalAxis) {
        this.verticalAxis = verticalAxis;
        this.dataHorizontalAxis = dataHorizontalAxis;
        this.timeAndDateHorizontalAxis = timeAndDateHorizontalAxis;
        this.timeHorizontalAxis = timeHorizontalAxis;
    }




    public DiyView(Context context) {
        super(context);
        init(context);
    }

    public DiyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    void init(Context context) {
        mTextPaint = new TextPaint();
        // A hardware layer gives the view its own offscreen buffer, so the SRC_IN pass in
        // drawBackground composites against the shape drawn just before it rather than whatever
        // lies behind the view.
        setLayerType(LAYER_TYPE_HARDWARE, mTextPaint);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        timeTextSize = ScreenUtils.dip2px(context,  31);
        dateTextSize = ScreenUtils.dip2px(context, 12);
        dataTextSize =ScreenUtils.dip2px(context, 16);
        bitmapBackground = BitmapFactory.decodeResource(getResources(), R.drawable.diy_face_0);
    }
    /**
     * The background goes first because it is masked by SRC_IN onto the clipping shape; icons and
     * the three slots follow so they land on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawBattery(canvas);
        drawBluetooth(canvas);
        drawTop(canvas);
        drawCenter(canvas);
        drawBottom(canvas);
    }

    private void drawBackground(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();

        if (isCircle) {
            // The shape is painted opaque white and acts as the mask for the SRC_IN pass below.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, mTextPaint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, w, h), radiusInner, radiusInner, mTextPaint);

        }
        // SRC_IN keeps bitmap pixels only where the shape is already opaque, so the background
        // takes the circle or rounded-rectangle outline.
        mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapBackground, getMatrix(bitmapBackground), mTextPaint);
        // Cleared so that later text drawn with this paint is not masked.
        mTextPaint.setXfermode(null);
    }
    /**
     * 将位图缩放到视图大小
     */
    private Matrix getMatrix(Bitmap bitmap) {
        // Width and height are scaled independently, so the aspect ratio is not kept: a 200x100
        // bitmap in a 400x400 view gets scaleW 2 and scaleH 4.
        Matrix matrix = new Matrix();
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        float scaleW = getWidth() / (width * 1.0f);
        float scaleH = getHeight() / (height * 1.0f);
        matrix.preScale(scaleW, scaleH);

        return matrix;
    }



    /**
     * i is a DrawDataType ordinal, and i equal to the enum size (7) clears the slot so the draw
     * methods skip it. j is a DiyHorizontalDirection ordinal, and k is the slot: 0 top, 1 middle,
     * 2 bottom. Values outside these ranges throw ArrayIndexOutOfBoundsException.
     */
    public void setDirection(int i, int j, int k) {
        DrawDataType drawDataType = null;
        if (i == DrawDataType.values().length) {
            drawDataType = null;

        } else {
            drawDataType = DrawDataType.values()[i];
        }
        DiyHorizontalDirection diyHorizontalDirection = DiyHorizontalDirection.values()[j];
        horizontalDirections[k] = diyHorizontalDirection;
        drawDataTypes[k] = drawDataType;
        postInvalidate();
    }



    private void drawTime(Canvas canvas, DrawDataType dataType, DiyHorizontalDirection diyHorizontalDirection, VerticalDirection verticalDirection) {
        mTextPaint.setTextSize(timeTextSize);

        float xAxis = getXAxis(diyHorizontalDirection, verticalDirection,dataType);
        // Half the text height plus the baseline offset puts the text's vertical center half a
        // text height below the slot y, so the glyph tops sit near the slot position.
        float yAxis = getYAxis(verticalDirection,dataType) + getTextRect(timeText).height() / 2 + getBaseline(mTextPaint);
        canvas.drawText(timeText, xAxis, yAxis, mTextPaint);

        if (dataType == DrawDataType.TimeAndDate) {
            mTextPaint.setTextSize(dateTextSize);
            Rect textRect = getTextRect(dateText);
            // The date baseline sits 5dp plus the date's own height below the time baseline,
            // shifted 2dp right. The text size is switched first so the measurement uses the date
            // size.
            float dateHeight = ScreenUtils.dip2px(getContext(), 5) + textRect.height();
            float dateYAxis = yAxis + dateHeight;
            drawDate(canvas, xAxis+ScreenUtils.dip2px(getContext(), 2), dateYAxis);
        }
    }

    /**
     * Returns the distance from a text's vertical center to its baseline. With ascent -30 and
     * descent 8 it gives 38 / 2 - 8 = 11, so adding it to a center y yields the baseline.
     */
    public float getBaseline(Paint p) {
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        return (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }


    /**
     * Measures with whatever text size the shared paint currently holds, so callers set the size
     * first.
     */
    Rect getTextRect(String text) {
        Rect rect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }


    void drawDate(Canvas canvas, float xAxis, float yAxis) {
        canvas.drawText(dateText, xAxis, yAxis, mTextPaint);
    }



    /**
     * Returns pixel x positions for left, center and right. The center entry is half the view
     * width minus half the time text width, measured at the shared paint's current size.
     */
    public int[] getTimeHorizontalAxis(){
          int[] result = new int[3];
            result[0] = ScreenUtils.dip2px(getContext(), 12);  //drawLeft
            result[1] = getWidth()/2-getTextRect(timeText).width()/2; //drawCenter
            result[2] = ScreenUtils.dip2px(getContext(), 70); //drawRight
        return result;
    }


    /**
     * Picks the table by type (TimeAndDate, Time, or any data type) and indexes it by horizontal
     * then vertical ordinal. The stored value is halved with integer division, so 75 becomes 37,
     * before ScreenUtils.dip2px.
     */
    float getXAxis(DiyHorizontalDirection directionType, VerticalDirection verticalDirection,DrawDataType type) {
        int[][] xdata;
        if (type==DrawDataType.TimeAndDate){
            xdata = timeAndDateHorizontalAxis;
        }else if (type==DrawDataType.Time){
            xdata = timeHorizontalAxis;
        }else{
            xdata = dataHorizontalAxis;
        }
        int result = xdata[directionType.ordinal()][verticalDirection.ordinal()];
        Log.i(TAG, "getXAxis: " + result);
        return ScreenUtils.dip2px(getContext(), result / 2);
    }


    /**
     * Row 0 of verticalAxis serves TimeAndDate, row 1 serves Time and row 2 serves all data types;
     * the column is the vertical position.
     */
    float getYAxis(VerticalDirection verticalDirection,DrawDataType type) {
        int[] yArray;
        float intervalYAxis=0;
        if (type==DrawDataType.TimeAndDate){
            yArray = verticalAxis[0];
        }else if (type==DrawDataType.Time){
            yArray = verticalAxis[1];
        } else{
            yArray = verticalAxis[2];
            // Only data slots are shifted by bottomMargin: a stored 200 with bottomMargin 20 gives
            // (200 - 20) / 2 = 90 before ScreenUtils.dip2px.
            intervalYAxis = bottomMargin;
        }
        float result = yArray[verticalDirection.ordinal()]-intervalYAxis;
        Log.i(TAG, "getYAxis: " + result);
        return ScreenUtils.dip2px(getContext(), result/2);
    }

    /**
     * Same lookup as getXAxis for data types, with the value cast to int so the halving truncates;
     * used by getMainPageBitmap.
     */
    float getDataHorizontalAxis(DiyHorizontalDirection directionType, VerticalDirection verticalDirection) {
        float result = dataHorizontalAxis[directionType.ordinal()][verticalDirection.ordinal()];
        return ScreenUtils.dip2px(getContext(), (int) result / 2);
    }
    float getDataVerticalAxis( VerticalDirection verticalDirection) {
        // Uses row 2 with a fixed 15 subtracted instead of bottomMargin: a stored 215 gives (215 -
        // 15) / 2 = 100.
        float result = verticalAxis[2][verticalDirection.ordinal()]-15;
        return ScreenUtils.dip2px(getContext(), (int) result / 2);
    }

    /**
     * Slot 0 is always drawn at VerticalDirection.TOP, and drawCenter and drawBottom do the same
     * for slots 1 and 2. An empty (null) slot draws nothing.
     */
    void drawTop(Canvas canvas){
        DrawDataType drawDataType = drawDataTypes[0];
        if (drawDataType==null)return;
        DiyHorizontalDirection diyHorizontalDirection = horizontalDirections[0];
        if (drawDataType==DrawDataType.TimeAndDate ||drawDataType==DrawDataType.Time){
            drawTime(canvas,drawDataType,diyHorizontalDirection,VerticalDirection.TOP);
        }else{
            drawData(canvas,drawDataType,diyHorizontalDirection,VerticalDirection.TOP);
        }
    }
    void drawCenter(Canvas canvas){
        DrawDataType drawDataType = drawDataTypes[1];
        if (drawDataType==null)return;
        DiyHorizontalDirection diyHorizontalDirection = horizontalDirections[1];
        if (drawDataType==DrawDataType.TimeAndDate ||drawDataType==DrawDataType.Time){
            drawTime(canvas,drawDataType,diyHorizontalDirection,VerticalDirection.MIDDLE);
        }else{
            drawData(canvas,drawDataType,diyHorizontalDirection,VerticalDirection.MIDDLE);
        }
    }
    void drawBottom(Canvas canvas){
        DrawDataType drawDataType = drawDataTypes[2];
        if (drawDataType==null)return;
        DiyHorizontalDirection diyHorizontalDirection = horizontalDirections[2];
        if (drawDataType==DrawDataType.TimeAndDate ||drawDataType==DrawDataType.Time){
            drawTime(canvas,drawDataType,diyHorizontalDirection,VerticalDirection.BOTTOM);
        }else {
            drawData(canvas, drawDataType, diyHorizontalDirection, VerticalDirection.BOTTOM);
        }
    }


    void drawData(Canvas canvas, DrawDataType drawDataType, DiyHorizontalDirection diyHorizontalDirection, VerticalDirection verticalDirection) {
        // Ordinals 2 to 6 map to indices 0 to 4, which pick both the drawable named diy_icon_N and
        // the entry in dataTextArray. Cal (ordinal 4) gives diy_icon_2 and "300".
        int i = drawDataType.ordinal() - 2;
        String iconFile = "diy_icon_" + i;
        // The icon is looked up by name and decoded again on every draw.
        int resId = getContext().getResources().getIdentifier(iconFile, "drawable", getContext().getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);

        float xAxis = getXAxis(diyHorizontalDirection,verticalDirection,drawDataType);
        float yAxis = getYAxis(verticalDirection,drawDataType);
        canvas.drawBitmap(bitmap, xAxis, yAxis, null);
        float dataXAxis = xAxis + bitmap.getWidth(); //数据文字X轴坐标
        mTextPaint.setTextSize(dataTextSize);
        String text = dataTextArray[i];
        // The value starts 6dp right of the icon, with its baseline placed so the text centers
        // vertically on the icon's midpoint.
        canvas.drawText(text, dataXAxis + ScreenUtils.dip2px(getContext(), 6), yAxis + bitmap.getHeight() / 2 + getBaseline(mTextPaint), mTextPaint);
    }
    void drawIcon(Canvas canvas,int resId,float xAxis,float yAxis){
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        canvas.drawBitmap(bitmap, xAxis,yAxis, null);
    }

    void drawBattery(Canvas canvas){
        drawIcon(canvas,R.drawable.diy_battery,ScreenUtils.dip2px(getContext(),batteryAxis[0]/2),ScreenUtils.dip2px(getContext(),batteryAxis[1]/2));

    }
    void drawBluetooth(Canvas canvas){
        drawIcon(canvas,R.drawable.diy_bluetooth,ScreenUtils.dip2px(getContext(),blueToothAxis[0]/2),ScreenUtils.dip2px(getContext(),blueToothAxis[1]/2));
    }
    /**
     * Draws the given background, masked to a circle only when isCircle is set. draw then renders
     * the whole view on top, including onDraw's own background and slot content.
     */
    public Bitmap getPreviewBitmap(Bitmap bitmapBackground) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (isCircle) {
            canvas.drawCircle(bitmap.getWidth()/2,bitmap.getHeight()/2,bitmap.getWidth()/2, mTextPaint);
            mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(bitmapBackground, getMatrix(bitmapBackground), mTextPaint);
        draw(canvas);
        mTextPaint.setXfermode(null);
        return bitmap;
    }

    /**
     * Draws the given background, masked to a circle when isCircle is set, plus the supplied
     * Bluetooth and battery icons at their stored positions; slot contents are not drawn.
     */
    public Bitmap getPreviewBitmap(Bitmap bitmapBackground,Bitmap bluetoothIcon,Bitmap batteryIcon) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (isCircle) {
            canvas.drawCircle(bitmap.getWidth()/2,bitmap.getHeight()/2,bitmap.getWidth()/2, mTextPaint);
            mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(bitmapBackground, getMatrix(bitmapBackground), mTextPaint);
        // Cleared before the icons so they are not masked by the background shape.
        mTextPaint.setXfermode(null);
        canvas.drawBitmap(bluetoothIcon,ScreenUtils.dip2px(getContext(),blueToothAxis[0]/2),ScreenUtils.dip2px(getContext(),blueToothAxis[1]/2),mTextPaint);
        canvas.drawBitmap(batteryIcon, ScreenUtils.dip2px(getContext(),batteryAxis[0]/2), ScreenUtils.dip2px(getContext(),batteryAxis[1]/2),mTextPaint);
        return bitmap;
    }




    /**
     * Draws the background plus one icon per data slot, skipping empty and time slots. Values and
     * the battery and Bluetooth icons are left out.
     */
    public Bitmap getMainPageBitmap(Bitmap bitmapBackground) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (isCircle) {
            canvas.drawCircle(bitmap.getWidth()/2,bitmap.getHeight()/2,bitmap.getWidth()/2, mTextPaint);
            mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(bitmapBackground, getMatrix(bitmapBackground), mTextPaint);
        mTextPaint.setXfermode(null);
        // i serves both as the slot index and as the VerticalDirection ordinal, so slot 0 is TOP
        // and slot 2 is BOTTOM.
        for (int i = 0; i < 3; i++) {
            VerticalDirection verticalDirection = VerticalDirection.values()[i];
            DiyHorizontalDirection diyHorizontalDirection = horizontalDirections[i];
            DrawDataType drawDataType = drawDataTypes[i];
            if (drawDataType==null)continue;
            if (drawDataType.ordinal()<2)continue;
            int index = drawDataType.ordinal() - 2;
            String iconName = "diy_icon_" + index;
            int resId = getContext().getResources().getIdentifier(iconName, "drawable", getContext().getPackageName());
            Bitmap icon = BitmapFactory.decodeResource(getResources(), resId);
            // Here y ignores bottomMargin and uses getDataVerticalAxis's fixed 15 offset.
            canvas.drawBitmap(icon, getDataHorizontalAxis(diyHorizontalDirection,verticalDirection),getDataVerticalAxis(verticalDirection), null);
        }
        return bitmap;
    }


    /**
     * Replaces the bitmap decoded in init and requests a redraw.
     */
    public void setBitmapBackground(Bitmap bitmapBackground) {
        this.bitmapBackground = bitmapBackground;
        postInvalidate();
    }

    public enum DiyHorizontalDirection {
        LEFT, MIDDLE, RIGHT
    }

    /**
     * The ordinal is the verticalAxis column and the second index of the horizontal tables; order
     * 0 to 2 matches the slot indices.
     */
    public enum VerticalDirection{
        TOP,MIDDLE,BOTTOM
    }
    /**
     * Ordinals 0 and 1 are the time types; ordinals 2 onward map to icon and value indices through
     * ordinal minus 2. The count (7) serves as the empty marker in setDirection.
     */
    public enum DrawDataType{
        TimeAndDate,Time,Step,Distance,Cal,Temp,Hr
    }
}
