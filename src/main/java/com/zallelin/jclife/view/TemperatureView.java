/*
 * Draws a thermometer: a background image centred in the view, a filled bar whose top rises with
 * the Celsius value, and Celsius and Fahrenheit images on either side with a coloured reading over
 * each. setTempCValue stores the Celsius value, derives the Fahrenheit one and requests a redraw,
 * and onDraw reads both fields. Every pixel size and bitmap comes from init, which both
 * constructors call before any measuring or drawing.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

import java.text.NumberFormat;

public class TemperatureView extends View {
    private static final String TAG = "TemperatureView";
    private int defaultHeight;
    private Bitmap bitmap,bitmapTempC,bitmapTempF;
    Paint paintBg;
    Paint paintProgress;
    Paint paintText;

    /**
     * Pixel sizes converted from dp in init: rectFWidth is the bar width, offset the gap between
     * the thermometer and each side image, textOffset the horizontal nudge of the readings, and
     * paddingTop the y of the side images.
     */
    int bitmapWidth, bitmapHeight, rectFWidth, paddingBottom, paddingTop,offset,textOffset;
    int colorHigh=Color.parseColor("#FF4141");
    int colorLow=Color.parseColor("#999285");
    int colorNormal=Color.parseColor("#00AE29");

    NumberFormat numberFormat;
    public TemperatureView(Context context) {
        super(context);
        init(context);
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        numberFormat= ResolveUtil.getNumberFormat(1);
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.temperature_bg);
        bitmapTempC = BitmapFactory.decodeResource(context.getResources(), R.drawable.temp_c);
        bitmapTempF = BitmapFactory.decodeResource(context.getResources(), R.drawable.temp_f);
        paintBg = new Paint();
        paintBg.setAntiAlias(true);

        paintProgress = new Paint();
        paintProgress.setAntiAlias(true);
        paintProgress.setColor((Color.parseColor("#1B91DF")));
        paintProgress.setStyle(Paint.Style.FILL);


        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setColor((Color.parseColor("#999285")));
        paintText.setTextSize(ScreenUtils.dip2px(context, 15));
        paintText.setStyle(Paint.Style.FILL);

        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();


        rectFWidth = ScreenUtils.dip2px(context, 12);
        paddingBottom = ScreenUtils.dip2px(context, 54);
        paddingTop = ScreenUtils.dip2px(context, 30);
        offset=ScreenUtils.dip2px(context,8);
        textOffset=ScreenUtils.dip2px(context,6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int middleHeight = getHeight() / 2;
        int middleWidth = getWidth() / 2;

        RectF rectF = new RectF();
        rectF.right = middleWidth + rectFWidth / 2;
        // The bar's bottom sits at 79% of the image height. Its top moves from 16% at 42 °C to 78%
        // at 35 °C, so heightDistance is 62% of the image height.
        rectF.bottom = bitmapHeight * 0.79f;
        float heightDistance = bitmapHeight * 0.78f - bitmapHeight * 0.16f;
        int left = (getWidth() - bitmapWidth) / 2;
        int right = (getWidth() + bitmapWidth) / 2;
        int top=(getHeight()- bitmapHeight)/2;


        // This first, wider bar is drawn beneath the background image. The normal-width bar drawn
        // afterwards lies over the image.
        rectF.left = middleWidth - rectFWidth*1.2f / 2;

        //draw Text
        float tempCX=left - offset - bitmapTempC.getWidth();
        float tempFX=right + offset ;
        float tempY=paddingTop;
        canvas.drawBitmap(bitmapTempC,tempCX,tempY, paintBg);
        canvas.drawBitmap(bitmapTempF,tempFX,tempY,paintBg);
        // The Celsius reading uses Java's default float text, while the Fahrenheit reading goes
        // through the NumberFormat from ResolveUtil.
        String numTempC = tempCValue+"℃";
        String numTempF=  numberFormat.format(tempFValue) +"℉";
        Rect rect = new Rect();
        paintText.getTextBounds(numTempC, 0, numTempC.length(), rect);

        // The colour is set once and shared by both readings, so the Fahrenheit text takes the
        // Celsius-based colour. For example, 36.5 is normal, 35.0 is low and 37.5 is high.
        if(tempCValue<35.2){
            paintText.setColor(colorLow);
        }else if(tempCValue>37.2){
            paintText.setColor(colorHigh);
        }else{
            paintText.setColor(colorNormal);
        }
        // Each reading is centred on its image using the measured text bounds, then moved left by
        // textOffset (Celsius) or right by textOffset/2 (Fahrenheit). Adding half the text height
        // to the y puts the baseline where the text appears vertically centred on the image.
        canvas.drawText(numTempC,
                tempCX + bitmapTempC.getWidth() / 2 - rect.width() / 2-textOffset,
                bitmapTempC.getHeight() / 2+tempY+rect.height()/2, paintText);
        rect = new Rect();
        paintText.getTextBounds(numTempF, 0, numTempF.length(), rect);
        canvas.drawText(numTempF,
                tempFX + bitmapTempC.getWidth() / 2 - rect.width() / 2+textOffset/2,
                tempY + bitmapTempC.getHeight() / 2+rect.height()/2, paintText);
        if (tempCValue >42) {
            tempCValue=42;
        }
        if(tempCValue<35){
            tempCValue=35;
        }
        // Each degree below 42 lowers the top by heightDistance/7. For a 700 px image,
        // heightDistance is 434, so 37 °C gives 112 + 62 × 5 = 422.
        rectF.top = bitmapHeight * 0.16f + (heightDistance / 7) * (42 - tempCValue);
        canvas.drawRect(rectF, paintProgress);
        canvas.drawBitmap(bitmap, left,  top, paintBg);

        rectF.left = middleWidth - rectFWidth / 2;

        canvas.drawRect(rectF, paintProgress);
    }
    private float tempCValue=0.0f,tempFValue=32;
    public void setTempCValue(float tempCValue){
        this.tempCValue=tempCValue;
        // postInvalidate allows this to be called from a non-UI thread. For example, 37 °C is
        // stored as 98.6 °F.
        tempFValue=getTempFValue(tempCValue);
        postInvalidate();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size ignores the parent's constraints. The width is the thermometer image
        // plus two gaps and two side images, both counted at the Celsius image's width; the height
        // is the image height.
        setMeasuredDimension(bitmapWidth + offset*2+bitmapTempC.getWidth()*2,bitmapHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
    private float getTempFValue(float tempC){
        return (tempC*1.8f+32);
    }
}
