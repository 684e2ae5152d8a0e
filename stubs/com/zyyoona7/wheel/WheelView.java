// Stand-in for com.zyyoona7.wheel.WheelView (fork with label members): a vertical wheel of items that scrolls by drag and fling, snaps to an item and reports the selected position; draws a label beside the selected item.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List<T> data = new ArrayList<>();
    private int selected, visibleItems = 5, offset, labelColor = Color.DKGRAY;
    private float lineSpacing, dividerHeight, labelStart, lastY;
    private boolean drawSelectedRect, hasLabel, labelCenter, flinging;
    private String label;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker tracker;
    private OnWheelChangedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sd = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(15 * sd);
        paint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * sd);
        lineSpacing = 2 * sd;
        scroller = new OverScroller(context);
    }

    private int itemHeight() {
        Paint.FontMetrics m = paint.getFontMetrics();
        return Math.max(1, (int) (m.bottom - m.top + lineSpacing));
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        offset = selected * itemHeight();
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false);
    }

    /**
     * The smoothScroll flag is ignored here and the wheel always jumps straight to the position,
     * unlike the library's WheelView, which animates the scroll when it is true.
     */
    public void setSelectedItemPosition(int position, boolean smoothScroll) {
        if (position < 0 || position >= data.size() || (position == selected && offset == position * itemHeight())) return;
        scroller.forceFinished(true);
        flinging = false;
        offset = position * itemHeight();
        select(position);
        invalidate();
    }

    private void select(int position) {
        int old = selected;
        selected = position;
        if (listener != null) {
            if (old != position) listener.onWheelItemChanged(old, position);
            listener.onWheelSelected(position);
        }
    }

    public void abortFinishScroll() {
        if (!scroller.isFinished() || flinging) {
            scroller.forceFinished(true);
            settle();
        }
    }

    private void settle() {
        flinging = false;
        int position = Math.max(0, Math.min(data.size() - 1, Math.round(offset / (float) itemHeight())));
        offset = position * itemHeight();
        if (listener != null) listener.onWheelScrollStateChanged(0);
        select(position);
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        offset = selected * itemHeight();
        requestLayout();
    }

    public void setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        invalidate();
    }

    public void setDrawSelectedRect(boolean drawSelectedRect) {
        this.drawSelectedRect = drawSelectedRect;
        invalidate();
    }

    /**
     * Both sound setters are empty, so this stub never plays a sound, whereas the library's
     * WheelView plays the given raw sound as items pass when the effect is on.
     */
    public void setSoundEffect(boolean soundEffect) {
    }

    public void setSoundEffectResource(int rawResId) {
    }

    public void setHavalebel(boolean hasLabel) {
        this.hasLabel = hasLabel;
        invalidate();
    }

    public void Setlebel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLebelcenten(boolean labelCenter) {
        this.labelCenter = labelCenter;
        invalidate();
    }

    public void setLebeltextsize(float size) {
        labelPaint.setTextSize(size);
        invalidate();
    }

    public void setTmleblePaintcolor(int color) {
        labelColor = color;
        invalidate();
    }

    public void setMleblePaintstart(float start) {
        labelStart = start;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = 0;
        for (T t : data) w = Math.max(w, paint.measureText(String.valueOf(t)));
        if (hasLabel && label != null) w += 2 * (labelPaint.measureText(label) + labelStart);
        setMeasuredDimension(resolveSize((int) w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int ih = itemHeight(), cy = getHeight() / 2, cx = getWidth() / 2;
        Paint.FontMetrics m = paint.getFontMetrics();
        float base = -(m.ascent + m.descent) / 2;
        if (drawSelectedRect) {
            paint.setColor(0x10000000);
            canvas.drawRect(0, cy - ih / 2f, getWidth(), cy + ih / 2f, paint);
        }
        if (dividerHeight > 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(0, cy - ih / 2f - dividerHeight, getWidth(), cy - ih / 2f, paint);
            canvas.drawRect(0, cy + ih / 2f, getWidth(), cy + ih / 2f + dividerHeight, paint);
        }
        int center = Math.round(offset / (float) ih);
        for (int i = Math.max(0, center - visibleItems / 2 - 1); i <= Math.min(data.size() - 1, center + visibleItems / 2 + 1); i++) {
            float y = cy + i * ih - offset;
            paint.setColor(i == center ? Color.BLACK : Color.GRAY);
            String text = String.valueOf(data.get(i));
            canvas.drawText(text, cx, y + base, paint);
            if (i == center && hasLabel && label != null) {
                labelPaint.setColor(labelColor);
                float x = labelCenter ? cx + paint.measureText(text) / 2 + labelStart : getWidth() - labelPaint.measureText(label) - labelStart;
                canvas.drawText(label, x, y + base, labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data.isEmpty()) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastY = e.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onWheelScrollStateChanged(1);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min((data.size() - 1) * itemHeight(), offset + (int) (lastY - e.getY())));
                lastY = e.getY();
                if (listener != null) listener.onWheelScroll(offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                scroller.fling(0, offset, 0, (int) -tracker.getYVelocity(), 0, 0, 0, (data.size() - 1) * itemHeight());
                flinging = true;
                tracker.recycle();
                tracker = null;
                if (e.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (listener != null) listener.onWheelScroll(offset);
            postInvalidateOnAnimation();
        } else if (flinging) {
            settle();
        }
    }
}
