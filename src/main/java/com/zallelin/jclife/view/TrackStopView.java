/*
 * A round button that shows an icon and fills a green arc while it is held. A long press starts a
 * 2-second linear animation that drives setProgress from 0 to 1. Lifting the finger cancels the
 * animation, which resets the arc and sets isCancel. If the animation finishes without a cancel,
 * the listener's finish runs. A single tap calls the listener's onClick instead. The touch
 * listener feeds a GestureDetector, whose callbacks and the animator listener share isCancel and
 * finishClickListener.
 */
package com.zallelin.jclife.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class TrackStopView extends AppCompatButton {
    private static final String TAG = "TrackStopView";
    private int defaultHeight;
    private int defaultWidth;
    private Paint bgCiclePaint;

    private Bitmap bitmap;

    private int count = 0;
    private float SweepAngel = 0.0f;
    private RectF rectF;
    private int strokeWidth;
    boolean isFinish;
    private AnimatorSet animatorSet;
    onLongClickListener finishClickListener;
    long touchTime = 0;
    boolean isCancel;
    boolean isClick = true;

    public TrackStopView(Context context) {
        this(context, null);
    }

    public TrackStopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 of the TrackStopView styleable picks the icon, falling back to
        // exercise_finish.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TrackStopView);
        int id = t.getResourceId(0, R.drawable.exercise_finish);
        bitmap = BitmapFactory.decodeResource(getResources(), id);
        final GestureDetector gestureDetector = new GestureDetector(context, new MyGestureDetector());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Action 1 is ACTION_UP, so releasing the finger always cancels any running fill
                // before the detector sees the event. When the detector returns false, the event
                // also reaches the button's own touch handling.
                if (event.getAction() == 1) {
                    cancel();
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
        init();
    }

    private void init() {
        defaultHeight = ScreenUtils.dip2px(getContext(), 50);
        defaultWidth = ScreenUtils.dip2px(getContext(), 50);
        rectF = new RectF();
        strokeWidth = ScreenUtils.dip2px(getContext(), 6);
        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(Color.GREEN);
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFinish) {
            return;
        }
        // Insetting the rectangle by half the stroke width keeps the whole stroke inside the view
        // bounds. The arc starts at 12 o'clock (-90°) and sweeps clockwise.
        rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);// 设置矩形
        canvas.drawBitmap(bitmap, (getWidth() / 2 - bitmap.getWidth() / 2), (getHeight() / 2 - bitmap.getHeight() / 2), bgCiclePaint);
        drawBgArc(canvas);
    }

    public void setBitmap(int id) {
        bitmap = BitmapFactory.decodeResource(getResources(), id);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With wrap_content (AT_MOST), each dimension becomes the icon size plus one stroke width
        // on each side. Exact or unspecified specs keep the size they give.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightSize = bitmap.getHeight() + strokeWidth * 2;
        }
        int width = widthSize;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = bitmap.getWidth() + strokeWidth * 2;
        }
        setMeasuredDimension(width, heightSize);

    }

    private void drawBgArc(Canvas canvas) {
        canvas.drawArc(rectF, -90, SweepAngel, false, bgCiclePaint);
    }
    public void cancel() {
        Log.i(TAG, "cancel: up");
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void setOnStopListener(onLongClickListener finishClickListener) {
        this.finishClickListener = finishClickListener;
    }

    public void setProgress(float value) {
        // ObjectAnimator calls this through the property name "progress", so it must stay public
        // with this name. A value of 0.25 gives a 90° arc.
        SweepAngel = value * 360;
        postInvalidate();
    }

    public void startAnim() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", 0, 1);

        // The set, its first animator and its listener are built on the first call, and later
        // calls restart that same set.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(2000);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setTarget(this);
            animatorSet.play(objectAnimator);

            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // Resetting the sweep makes the arc disappear on the next draw after a
                    // release.
                    SweepAngel =0;
                    Log.i(TAG, "onAnimationCancel: ");
                    isCancel=true;
                    postInvalidate();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Animator calls onAnimationEnd after onAnimationCancel as well, so the
                    // isCancel check is what keeps a released press from counting as finished.
                    if (finishClickListener != null&&!isCancel) {
                        Log.i(TAG, "onComplete: f");
                        finishClickListener.finish();
                    }
                }
            });


        }
        // Reset before each start so that an earlier cancel does not block finish on this run.
        isCancel= false;
        animatorSet.start();
    }

    class MyGestureDetector implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (finishClickListener != null)
                finishClickListener.onClick();
            Log.i(TAG, "onSingleTapUp: click");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            startAnim();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    public interface onLongClickListener {
        void onClick();

        void finish();
    }

}
