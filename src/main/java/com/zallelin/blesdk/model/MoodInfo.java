/*
 * UI holder for one selectable mood: a checked flag and two Android Drawables, one for the checked
 * state and one for the unchecked state. Unlike the command models, it does not extend SendData.
 */
package com.zallelin.blesdk.model;

import android.graphics.drawable.Drawable;

public class MoodInfo {
    private boolean check;
    private Drawable drawable;
    private Drawable uncheckdrawable;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getUncheckdrawable() {
        return uncheckdrawable;
    }

    public void setUncheckdrawable(Drawable uncheckdrawable) {
        this.uncheckdrawable = uncheckdrawable;
    }
}
