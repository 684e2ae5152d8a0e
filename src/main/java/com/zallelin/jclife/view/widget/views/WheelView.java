/*
 * A View picker: onTouchEvent turns vertical drags into whole-item steps, and onDraw paints the
 * selected item with up to visibleItems/2 neighbours on each side. Every change goes through
 * setCurrentItem, which updates the field, then the adapter, then the listeners. Nothing animates:
 * the selection jumps one row at a time, and lifting the finger starts no fling or snap.
 */
package com.zallelin.jclife.view.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

// A vertical picker showing visibleItems rows with the selected one in the middle and an optional
// label beside it. Dragging by one row height moves the selection by one item; the adapter's
// current item always follows the wheel's.
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private String label;
    private boolean hasLabel = true;
    private int labelGap;
    /**
     * lastY is the previous touch y; dragged holds upward movement not yet turned into a step.
     */
    private float lastY, dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        labelGap = ScreenUtils.dip2px(context, 8);
    }

    // The wheel opens on the adapter's current item (the first item when that is out of range).
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        int item = adapter.getCurrentItem();
        currentItem = item >= 0 && item < adapter.getItemsCount() ? item : 0;
        // Writes the clamped index back so the adapter and the wheel agree; no listener is called
        // here.
        adapter.setCurrentItem(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    // Indexes outside the items are ignored.
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        viewAdapter.setCurrentItem(index);
        // Iterating over a copy lets a listener add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Layout is requested rather than just a redraw, because the measured height depends on
        // the count.
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLabel(String label, int gapDp) {
        labelGap = ScreenUtils.dip2px(getContext(), gapDp);
        setLabel(label);
    }

    public void setHasLaber(boolean hasLabel) {
        this.hasLabel = hasLabel;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height each row gets 36 dp, so 5 rows ask for 180 dp even under an
        // AT_MOST limit.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : visibleItems * ScreenUtils.dip2px(getContext(), 36);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float itemHeight() {
        // The floor of 1 keeps the division in onTouchEvent finite before layout, while the height
        // is still 0.
        return Math.max(1f, getHeight() / (float) visibleItems);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive value, which moves the selection to later
                // items.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // The cast truncates toward zero and the remainder stays in dragged: with 40 px
                // rows, 95 px up gives 2 steps with 15 px carried over.
                int steps = (int) (dragged / itemHeight());
                if (steps != 0) {
                    dragged -= steps * itemHeight();
                    int count = viewAdapter.getItemsCount();
                    // The index is clamped to the ends; setCurrentItem then ignores a clamp that
                    // leaves the index unchanged, or an empty adapter.
                    setCurrentItem(Math.max(0, Math.min(count - 1, currentItem + steps)));
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) return;
        float itemHeight = itemHeight(), centerY = getHeight() / 2f, x = getWidth() / 2f;
        // With 5 rows half is 2, so items current-2 to current+2 are drawn; indexes past either
        // end are skipped.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= viewAdapter.getItemsCount()) continue;
            boolean current = i == currentItem;
            paint.setColor(viewAdapter.getTextColor(current));
            paint.setTextSize(viewAdapter.getTextSize(current));
            // Subtracting the middle of ascent and descent centres the glyphs on the row's centre
            // line.
            float y = centerY + (i - currentItem) * itemHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(viewAdapter.getItemText(i), x, y, paint);
            if (current && hasLabel && label != null && !label.isEmpty()) {
                float textWidth = paint.measureText(viewAdapter.getItemText(i));
                paint.setTextSize(viewAdapter.getTextSize(false));
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, x + textWidth / 2 + labelGap, y, paint);
                // The paint is shared across rows, so centre alignment must be restored before the
                // next item.
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }
}
