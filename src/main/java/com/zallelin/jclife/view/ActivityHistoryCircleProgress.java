/*
 * update stores value and goal, then redraws. onDraw draws a full background ring, then a rounded
 * arc clockwise from twelve o'clock over the share of the goal reached, and centres the value as
 * text. Stroke and text sizes are converted from dp once, in the constructor.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

// A ring filled in the share of the goal reached, with the value in the middle.
public class ActivityHistoryCircleProgress extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int value;
    private int goal;

    public ActivityHistoryCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = ScreenUtils.dip2px(context, 10);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(getResources().getColor(R.color.progress_bg_color));
        // set copies the stroke style and width, so the cap and color must be set after it.
        progressPaint.set(bgPaint);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.progress_color));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.dip2px(context, 24));
    }

    public void update(int value, int goal) {
        this.value = value;
        this.goal = goal;
        invalidate();
    }

    private float getProgress() {
        // A goal of zero or less shows no progress, and any surplus is capped: 6000 of 8000 gives
        // 0.75, a 270° sweep, while 9000 of 8000 gives a full ring.
        return goal <= 0 ? 0 : Math.min(1f, value / (float) goal);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = bgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The ring is inset by half the stroke so the stroke is not clipped. It sits in the
        // top-left square of the smaller side, so it stays round.
        rect.set(half, half, size - half, size - half);
        canvas.drawArc(rect, 0, 360, false, bgPaint);
        canvas.drawArc(rect, -90, 360 * getProgress(), false, progressPaint);
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are centred vertically.
        canvas.drawText(String.valueOf(value), size / 2, size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
