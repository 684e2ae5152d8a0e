// Stand-in for com.zyyoona7.popup.EasyPopup: a PopupWindow built from a layout, shown beside an anchor view by vertical/horizontal gravity, dimming the screen behind it.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final PopupWindow popup = new PopupWindow();
    private View content;
    private boolean dim;
    private float dimValue = 0.7f;
    private ColorDrawable dimDrawable;
    private ViewGroup dimRoot;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        content = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popup.setFocusable(enable);
        popup.setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dim = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup apply() {
        popup.setContentView(content);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimRoot != null) dimRoot.getOverlay().remove(dimDrawable);
                dimRoot = null;
            }
        });
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return content.findViewById(id);
    }

    public int getHeight() {
        return content.getMeasuredHeight();
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        switch (vertGravity) {
            case 0: y -= anchor.getHeight() / 2 + h / 2; break;
            case 1: y -= h + anchor.getHeight(); break;
            case 3: y -= anchor.getHeight(); break;
            case 4: y -= h; break;
        }
        switch (horizGravity) {
            case 0: x += anchor.getWidth() / 2 - w / 2; break;
            case 1: x -= w; break;
            case 2: x += anchor.getWidth(); break;
            case 4: x -= w - anchor.getWidth(); break;
        }
        if (dim && dimRoot == null && anchor.getRootView() instanceof ViewGroup) {
            dimRoot = (ViewGroup) anchor.getRootView();
            dimDrawable = new ColorDrawable(Color.BLACK);
            dimDrawable.setBounds(0, 0, dimRoot.getWidth(), dimRoot.getHeight());
            dimDrawable.setAlpha((int) (255 * dimValue));
            dimRoot.getOverlay().add(dimDrawable);
        }
        popup.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }
}
