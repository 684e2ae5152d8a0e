/*
 * WheelView calls this after its selection moves, passing the old and new indexes.
 */
package com.zallelin.jclife.view.widget.views;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
