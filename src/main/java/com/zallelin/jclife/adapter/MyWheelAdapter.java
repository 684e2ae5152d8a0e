/*
 * Supplies a wheel picker with item texts from a string list, plus a text size and colour for each
 * item that depend on whether it is the selected one. The wheel reads getItemsCount and
 * getItemText to draw its items, and calls getCurrentItem and setCurrentItem to track the
 * selection index held here.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;

import com.zallelin.jclife.view.widget.adapters.WheelViewAdapter;

import java.util.List;

// Wheel items from a list of strings. The selected item is drawn at maxsize sp in the centre
// colour, the others at minsize sp in the normal colour.
public class MyWheelAdapter implements WheelViewAdapter {
    private final List<String> list;
    /**
     * scaledDensity is read once, at construction, so this adapter never sees a later change to
     * the font scale.
     */
    private final float density;
    private int currentItem;
    private int maxsize;
    private final int minsize;
    private int centerColor = Color.BLACK;
    private int normalColor = 0xFFA5A5A5;

    public MyWheelAdapter(Context context, List<String> list, int currentItem, int maxsize, int minsize) {
        this.list = list;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
        density = context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public String getItemText(int index) {
        return list.get(index);
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setCurrentItem(int index) {
        currentItem = index;
    }

    public String getCurrentItemText() {
        // Throws IndexOutOfBoundsException when currentItem is outside the list, for example index
        // 0 on an empty list.
        return list.get(currentItem);
    }

    @Override
    public int getTextColor(boolean current) {
        return current ? centerColor : normalColor;
    }

    @Override
    public float getTextSize(boolean current) {
        // The sizes are in sp; for example, maxsize 20 at a scaledDensity of 2.0 gives 40 px for
        // the selected item.
        return (current ? maxsize : minsize) * density;
    }

    public void setTextMaxSize(int maxsize) {
        this.maxsize = maxsize;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
