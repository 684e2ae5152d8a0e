/*
 * Gives a WheelView its item count and texts, plus the text colour and size for the selected row
 * and for the rest.
 */
package com.zallelin.jclife.view.widget.adapters;

// The items of a WheelView and the item it has selected; the wheel keeps the adapter's current
// item in step with its own.
public interface WheelViewAdapter {
    int getItemsCount();

    String getItemText(int index);

    int getCurrentItem();

    void setCurrentItem(int index);

    int getTextColor(boolean current);

    float getTextSize(boolean current);
}
