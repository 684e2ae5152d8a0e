/*
 * Wraps an AlertDialog that shows an inflated layout pinned to the bottom of the screen, full
 * width, on a transparent background. The constructor inflates the layout and builds the dialog.
 * show attaches the current view and styles the window, while setWithandHeight, setmView and
 * dismiss adjust or close it. With a null activity or a non-positive layout id the constructor
 * stops early and no dialog exists, so show, dismiss and setWithandHeight then do nothing.
 */
package com.zallelin.jclife.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class BottomDialog {

    private Activity mycontext;
    private View mView;
    private AlertDialog mDialog;


    public void setmView(View mView) {
        this.mView = mView;
    }
    public BottomDialog(Activity context, int layoutid) {
        if (context == null || layoutid <= 0) {
            return;
        }
        mycontext = context;
        // Inflated with no parent, so layout parameters declared on the layout's root are not
        // applied.
        mView = LayoutInflater.from(context).inflate(layoutid, null);
        mDialog = new AlertDialog.Builder(context).create();
        // The back button and taps outside the dialog both close it.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        if (mView == null) {
            return;
        }
        setmView(mView);
    }

    /**
     * Width becomes the screen width and height the given pixel value. If this runs before show,
     * show later replaces the width with MATCH_PARENT but keeps this height.
     */
    public void setWithandHeight(Activity context,int height){
        if (mDialog != null){
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            params.height = height;
            mDialog.getWindow().setAttributes(params);
        }
    }

    public View getmView() {
        return mView;
    }

    public boolean isshoeww(){
        return mDialog.isShowing();
    }

    public void show() {
        // Does nothing while the dialog is already showing. setView runs before show so the dialog
        // builds its content with this view; the window settings run after show, once the window
        // is in use.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.setView(getmView());
            mDialog.show();
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.mystyle);
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();

                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.horizontalMargin = 0;
                mDialog.getWindow().setAttributes(params);

            }

        }
    }

    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }
}
