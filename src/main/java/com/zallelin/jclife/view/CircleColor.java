/*
 * A text view that draws a filled, anti-aliased circle over its content, centred, with a radius of
 * half its width. Its colour comes from the first attribute of the myCirclecolor styleable when it
 * is inflated from a layout. SetColor changes the colour and redraws.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallelin.jclife.R;

public class CircleColor extends AppCompatTextView {
    float centerX;
    float centerY;
    float circleRadius=100;
    int color;
    private Paint paint;
    public CircleColor(Context context) {
        super(context);
        // Without attributes the colour stays 0, which is a fully transparent paint, until
        // SetColor is called.
        init();
    }

    public CircleColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.myCirclecolor);
        // The attribute string must be a colour that Color.parseColor accepts, such as "#FF8800".
        color=Color.parseColor(typedArray.getString(0));
        init();
    }

    public CircleColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.myCirclecolor);
        color=Color.parseColor(typedArray.getString(0));
        init();
    }

    private void init() {

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);

    }
    public void SetColor(int color){
        if(paint!=null){
            paint.setColor(color);
            invalidate();
        }
    }

    /**
     * 文字
     */
    private String text = "";

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is drawn after super.onDraw, so it covers any text. For a 120×80 view the
        // centre is (60, 40) and the radius is 60, so the circle runs past the top and bottom
        // edges and is clipped.
        centerX = getWidth() >> 1;
        centerY = getHeight() >> 1;
        circleRadius = centerX;
        canvas.drawCircle(centerX, centerY, centerX, paint);

    }




}
