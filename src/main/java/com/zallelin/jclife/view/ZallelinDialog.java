/*
 * Each constructor calls the subclass's setContentView and then binds the views with ButterKnife.
 * Small helpers adjust the window's animation, size and gravity. sendData passes a position to the
 * DialogDataListener when one is set and drops it otherwise.
 */
package com.zallelin.jclife.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.zallelin.jclife.minterface.DialogDataListener;

import butterknife.ButterKnife;

// Base of the app's dialogs: every constructor sets the subclass's content and binds its views, so
// the subclass constructors can use them right away.
public abstract class ZallelinDialog extends Dialog {
    private DialogDataListener dialogDataListener;

    public ZallelinDialog(Context context) {
        super(context);
        init();
    }

    public ZallelinDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ZallelinDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * This runs inside the base constructor, before a subclass's field initialisers and
     * constructor body. A subclass's setContentView therefore must not rely on its own fields.
     */
    private void init() {
        setContentView();
        ButterKnife.bind(this);
    }

    protected abstract void setContentView();

    protected void initStyle(int style) {
        getWindow().setWindowAnimations(style);
    }

    /**
     * The attributes are read, changed and written back so other window settings are kept;
     * initHeight works the same way.
     */
    protected void initWidth(int width) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
    }

    protected void initHeight(int height) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = height;
        window.setAttributes(lp);
    }

    protected void initGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setDialogDataListener(DialogDataListener dialogDataListener) {
        this.dialogDataListener = dialogDataListener;
    }

    protected void sendData(int position) {
        if (dialogDataListener != null) {
            dialogDataListener.dataListener(position);
        }
    }
}
