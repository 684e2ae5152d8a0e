/*
 * Extends the AppCompat text field with a right-side clear icon that shows only while the field
 * has focus and holds text, and that empties the field when tapped. init picks the icon and
 * registers the view as its own focus listener and text watcher. onFocusChange and onTextChanged
 * then share the hasFoucs flag to decide visibility through setClearIconVisible, which swaps the
 * right compound drawable. onTouchEvent checks that same drawable slot to learn whether the icon
 * is showing before treating a release as a tap on it.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallelin.jclife.R;

public class EditTextWithDelete extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {


    /**
     * The icon for the right edge: the right drawable from XML if one was set, else the
     * edit_delete resource. It is kept while hidden so it can be shown again.
     */
    private Drawable mClearDrawable;
    /**
     * Optional outside listener, told of every focus change, because the view's own
     * OnFocusChangeListener slot is taken by this class.
     */
    private onMyFocusChangeListener focusChangeListener;
    /**
     * Last focus state seen in onFocusChange; onTextChanged only updates the icon while it is
     * true.
     */
    private boolean hasFoucs;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of the compound drawables is the right one (order is left, top, right, bottom).
        mClearDrawable = getCompoundDrawables()[2];
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,也可以自己设置图片
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.edit_delete);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }


    /**
     * 此处为得到焦点时的处理内容
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs=hasFocus;
        // The outside listener hears the change before the icon is updated.
        if (focusChangeListener!=null){
            focusChangeListener.onFocusChange(hasFocus,EditTextWithDelete.this);
        }
        // Gaining focus shows the icon only if text is already present; losing focus always hides
        // it.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }
    /**
     * Use this rather than setOnFocusChangeListener, which would replace the view's own listener
     * and stop the icon from tracking focus.
     */
    public void setFocusChangeListener(onMyFocusChangeListener listener) {
        focusChangeListener = listener;
    }
    public interface onMyFocusChangeListener {
        public void onFocusChange(boolean hasFocus, View view);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Null empties the right slot, which both hides the icon and tells onTouchEvent to ignore
        // taps there.
        setTitleRightDrawable(right);
    }

    /**
     * Watches the given field, which need not be this one, and cuts its text back to length
     * characters; with length 10, pasting 12 keeps the first 10. setText fires the watcher again,
     * but the text then fits, so it does not loop.
     */
    public void setMaxLength(final EditText editText, final int length) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String contentStr = s.toString();
                if (contentStr.length() > length) {
                    editText.setText(contentStr.substring(0, length));
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }



    public void setTitleRightDrawable(Drawable drawableRight) {
        if (drawableRight != null) {
            // Resizes to the minimum width and height, replacing the bounds set in init.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        // Also removes any left, top and bottom drawables.
        setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     *
     * 此处为删除按钮的点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // Hit zone is the strip between the text area and the right padding. Example:
                // width 300, paddingRight 10 and a 40 px icon with no drawable padding give
                // totalPaddingRight 50, so 250 < x < 290 clears.
                boolean isClean = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isClean) {
                    // Emptying the text fires onTextChanged, which hides the icon again.
                    setText("");
                }
            }
        }
        // The event still reaches the superclass, so cursor and focus handling run as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs){
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setShakeAnimation(){
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * CycleInterpolator turns the 0 to 10 px move into counts sine cycles over 1000 ms, so
     * setShakeAnimation's 5 gives five swings of up to 10 px each way in one second.
     */
    public static Animation shakeAnimation(int counts){
        Animation translateAnimation=new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
