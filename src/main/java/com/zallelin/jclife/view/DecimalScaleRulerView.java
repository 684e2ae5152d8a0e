/*
 * initViewParam sets the value, range and span, and the value moves by whole spans from where it
 * started, clamped to the range. Touch collects horizontal drag and turns each full tick spacing
 * into one span of change. The listener is told only when the value really changes. onDraw places
 * a tick at every multiple of span, measured from the value shown at the centre.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

import java.text.DecimalFormat;

// A horizontal ruler: one tick per span, a long tick with a label every ten ticks, the current
// value under the centre mark. Dragging moves the value one span per tick spacing. Labels show
// value * zoom (0.1 turns tenths into whole units).
public class DecimalScaleRulerView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.#");
    private int itemSpacing, maxLineHeight, middleLineHeight, minLineHeight, textMarginTop;
    /**
     * dragged holds the leftover drag, in pixels, that has not yet made a whole step.
     */
    private float value, minValue, maxValue, zoom = 1, lastX, dragged;
    private int span = 1;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setParam(10, 32, 24, 14, 9, 12);
        linePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // Sizes in dp: tick spacing, long/middle/short tick heights, gap above the labels, label size.
    public void setParam(int itemSpacing, int maxLineHeight, int middleLineHeight, int minLineHeight, int textMarginTop, int textSize) {
        Context c = getContext();
        this.itemSpacing = ScreenUtils.dip2px(c, itemSpacing);
        this.maxLineHeight = ScreenUtils.dip2px(c, maxLineHeight);
        this.middleLineHeight = ScreenUtils.dip2px(c, middleLineHeight);
        this.minLineHeight = ScreenUtils.dip2px(c, minLineHeight);
        this.textMarginTop = ScreenUtils.dip2px(c, textMarginTop);
        linePaint.setStrokeWidth(ScreenUtils.dip2px(c, 1));
        textPaint.setTextSize(ScreenUtils.dip2px(c, textSize));
        invalidate();
    }

    public void initViewParam(float defaultValue, float minValue, float maxValue, int spanValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.span = spanValue;
        // The value is clamped to the new range, which is why min and max are set first.
        this.value = clamp(defaultValue);
        invalidate();
    }

    public void setZoomLevel(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive drag and raises the value.
                dragged += lastX - event.getX();
                lastX = event.getX();
                // Truncation is toward zero. With 30px spacing, a 75px drag makes 2 steps and
                // keeps 15px, and -45px makes -1 step and keeps -15px.
                int steps = (int) (dragged / itemSpacing);
                if (steps != 0) {
                    dragged -= steps * itemSpacing;
                    float next = clamp(value + steps * span);
                    // At either end of the range clamp returns the same value, so no callback or
                    // redraw happens.
                    if (next != value) {
                        value = next;
                        if (listener != null) listener.onValueChange(value);
                        invalidate();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        // Only multiples of span inside the range get ticks.
        long first = (long) Math.ceil(minValue / span), last = (long) Math.floor(maxValue / span);
        for (long i = first; i <= last; i++) {
            // Example: value 170, span 1 and 30px spacing put tick 172 60px right of the centre.
            float x = center + (i * span - value) / span * itemSpacing;
            if (x < 0 || x > getWidth()) continue;
            // Every tenth tick is long and labelled, and every fifth is middle. % gives negative
            // remainders for negative indices, but zero still matches.
            int height = i % 10 == 0 ? maxLineHeight : i % 5 == 0 ? middleLineHeight : minLineHeight;
            canvas.drawLine(x, 0, x, height, linePaint);
            // With span 1 and zoom 0.1 the value counts tenths, so tick 1700 is labelled "170";
            // "0.#" drops a trailing ".0".
            if (i % 10 == 0) canvas.drawText(format.format(i * span * zoom), x, maxLineHeight + textMarginTop + textPaint.getTextSize(), textPaint);
        }
        linePaint.setColor(getResources().getColor(R.color.progress_color));
        canvas.drawLine(center, 0, center, maxLineHeight * 1.2f, linePaint);
        // The paint is shared with the ticks, so it goes back to gray for the next frame.
        linePaint.setColor(Color.GRAY);
    }
}
