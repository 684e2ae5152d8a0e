/*
 * Animates a track over a list of points: setPathData stores the points and starts a five-second
 * linear animation that drives setPosition from 0 to the last index. Each setPosition call stores
 * the position and requests a redraw. onDraw then extends one shared Path to the point at that
 * index and marks it with a red dot. When the animated value reaches the last index, the
 * registered DrawListener is told drawing has finished.
 */
package com.zallelin.jclife.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.List;

public class SportTrackView extends View {

    private static final String TAG = "SportTrackView";
    List<Point> list;
    Paint mPaint;
    Paint roundPaint;
    /**
     * The path is never reset here, so lines added in earlier draws stay in it and the whole track
     * so far is redrawn each frame.
     */
    Path path = new Path();
    /**
     * Current animated index; onDraw truncates it, so 2.7 draws point 2.
     */
    float drawPosition;
    DrawListener drawListener;

    public SportTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Log.i(TAG, "init: ");
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(ScreenUtils.dip2px(context, 6));
        mPaint.setColor(Color.GREEN);

        roundPaint = new Paint();
        roundPaint.setStyle(Paint.Style.FILL);

        roundPaint.setAntiAlias(true);
        roundPaint.setDither(true);
        roundPaint.setColor(Color.RED);

    }

    public void setPathData(List<Point> list) {
        this.list = list;
        // With three points the position runs from 0 to 2; an empty list starts an animation to
        // -1, while onDraw draws nothing for it.
        startAnim(list.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list == null || list.size() == 0) return;
        Point point = list.get((int) drawPosition);
        int x = point.x;
        int y = point.y;
        // Only position 0 starts a new subpath; every other position adds a straight line from the
        // previous end.
        if (drawPosition == 0) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        canvas.drawPath(path, mPaint);
        // The dot radius is 5 dp, converted with the application context.
        canvas.drawCircle(x, y, ScreenUtils.dip2px(MyApplication.instance(), 5), roundPaint);
    }

    public void startAnim(float path) {
        // animates the "position" property through setPosition
        ObjectAnimator animator = ObjectAnimator.ofFloat(SportTrackView.this, "position", 0, path);
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration applies to its child, so the trace takes 5000 ms whatever the number
        // of points.
        animatorSet.setDuration(5000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // The end value passed from setPathData is the last index, so this matches when
                // the animation reaches its end.
                if (value == list.size() - 1) {
                    drawListener.onDrawFinished();
                }
            }
        });
        animatorSet.setTarget(this);
        animatorSet.play(animator);
        animatorSet.start();

    }

    public void setPosition(float drawPosition) {
        this.drawPosition = drawPosition;
        // postInvalidate asks for a redraw and can be called off the UI thread.
        postInvalidate();
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public interface DrawListener {
        void onDrawFinished();
    }
}
