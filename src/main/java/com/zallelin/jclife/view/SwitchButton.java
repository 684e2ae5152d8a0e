/*
 * A View whose click listener flips toggleOn, redraws, and then reports the new state to the
 * listener if one is set. onDraw paints a pill-shaped track in progress_color or light grey, with
 * a white knob at the right or left end.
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

// A toggle drawn as a track and knob. Only a tap reports the change; setToggleOn/Off just show a
// state.
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private OnToggleChanged listener;

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This installs the view's own click listener, so a later setOnClickListener call replaces
        // it and the toggling stops.
        setOnClickListener(v -> {
            toggleOn = !toggleOn;
            invalidate();
            if (listener != null) listener.onToggle(toggleOn);
        });
    }

    public void setToggleOn(boolean animate) {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff(boolean animate) {
        toggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(toggleOn ? getResources().getColor(R.color.progress_color) : Color.LTGRAY);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the end, and its radius is 80% of half the
        // height, which leaves a margin.
        canvas.drawCircle(toggleOn ? getWidth() - r : r, r, r * 0.8f, paint);
    }
}
