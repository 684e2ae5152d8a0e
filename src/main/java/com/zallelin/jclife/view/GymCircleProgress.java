/*
 * Draws three concentric rings. Each ring is a dark full circle with a coloured arc on top that
 * starts at twelve o'clock and sweeps clockwise by an angle held for that ring. The per-ring
 * setters turn a fraction into degrees and request a redraw. startAnim and startAnimSleep drive
 * the progress and progressSleep setters through ObjectAnimator over 300 ms. Sizes are converted
 * from dp to pixels at construction, and onMeasure uses them only under an AT_MOST spec.
 */
package com.zallelin.jclife.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclife.utils.ScreenUtils;

public class GymCircleProgress extends View {

    private static final String TAG = "ActivityHistoryCirclePr";

    private RectF rectF;
    float lastStep;

    private Paint progressPaint;
    private Paint bgCiclePaint;
    private int progressColor = Color.parseColor("#ff9f19");
    private float circleRadiusCenter;
    private int strokeWidth;
    private int padding;
    private int defaultHeight;
    private int defaultWidth;

    /**
     * Sweep in degrees, written by setProgress and setProgressSleep.
     */
    private float endAngel = 90;
    /**
     * Sweep in degrees for each ring, innermost first. Index 0 comes from setProgressCal, 1 from
     * setProgressTime and 2 from setProgressHeart.
     */
    private float[] endAngelArray = {0, 0, 0};

    /**
     * Canvas angles start at three o'clock, so -90 puts the start of each arc at the top.
     */
    float startAngle = -90;

    private String titleText;
    int[] colorArray = {Color.parseColor("#e9603c"), Color.parseColor("#b5bd00"), Color.parseColor("#4aa7f9")};
    private String topTxt = "步数";
    private String bottomTxt = "0";

    /**
     * Holds the last animation target. startAnim and startAnimSleep animate from it and then
     * replace it, so the two methods share one starting point.
     */
    private float start = 0.F;

    public GymCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = ScreenUtils.dip2px(context, 12);
        circleRadiusCenter = ScreenUtils.dip2px(context, 60);
        padding = ScreenUtils.dip2px(context, 20);
        // Sized to fit the outer ring. With a 60dp centre radius, 20dp padding and a 12dp stroke,
        // the default is (60 + 40 + 12) × 2 = 224dp in pixels, which covers the 100dp outer radius
        // plus half the stroke.
        defaultHeight = (int) ((circleRadiusCenter + padding * 2 + strokeWidth) * 2);
        defaultWidth = defaultHeight;


        init();
    }


    private void init() {
        rectF = new RectF();

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(Color.parseColor("#002f3f"));
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < 3; i++) {
            // Ring radii step outward by padding: 60dp, 80dp and 100dp for i = 0, 1 and 2.
            float circleRadius4Arc = circleRadiusCenter + padding * i;
            rectF.set(getWidth() / 2 - circleRadius4Arc, getHeight() / 2 - circleRadius4Arc, getWidth() / 2 + circleRadius4Arc, getHeight() / 2 + circleRadius4Arc);
            // progressPaint is shared by all rings, so its colour must be set for each ring before
            // its arc is drawn.
            progressPaint.setColor(colorArray[i]);
            // The background circle is drawn first so that the progress arc paints over it.
            drawBgArc(canvas, circleRadius4Arc);
            drawProgress(canvas, rectF, i);

        }
    }

    private void drawProgress(Canvas canvas, RectF rectF, int index) {
        progressPaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(rectF, startAngle, endAngelArray[index], false, progressPaint);
    }

    private void drawBgArc(Canvas canvas, float circleRadius4Arc) {
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius4Arc, bgCiclePaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        float width = defaultWidth;
        float height = defaultHeight;
        // AT_MOST keeps the default size, while EXACTLY or UNSPECIFIED takes the spec size as
        // given.
        if (heightSpecMode != MeasureSpec.AT_MOST) {
            height = heightSpecSize;
        }
        if (widthSpecMode != MeasureSpec.AT_MOST) {
            width = widthSpecSize;
        }

        setMeasuredDimension((int) width, (int) height);
    }

    public void setProgress(float end) {

        // Converts a fraction of a full turn into degrees, so 0.25 becomes 90. ObjectAnimator
        // calls this method for the "progress" property started by startAnim.
        this.endAngel = end * 360;
        // postInvalidate schedules a redraw and may be called from any thread.
        postInvalidate();
    }

    public void setProgressCal(float end) {
        // Not clamped, so 1.5 yields a 540 degree sweep.
        this.endAngelArray[0] = end * 360;
        postInvalidate();
    }

    public void setProgressTime(float end) {
        this.endAngelArray[1] = end * 360;
        postInvalidate();
    }

    public void setProgressHeart(float end) {
        this.endAngelArray[2] = end * 360;
        postInvalidate();
    }

    public void setProgressSleep(float end) {
        this.endAngel = end * 360;
        // Capped at a full circle, so 1.2 would give 432 degrees and is cut to 360.
        if (endAngel > 360) endAngel = 360;
        postInvalidate();
    }


    public void startAnim(float end) {
        // A target equal to the last one is ignored, so repeating the same value starts no
        // animation.
        if (start == end) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", start, end);
        // start becomes the target at once. A call made mid-animation therefore begins from this
        // target, not from the value currently shown.
        start = end;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setTarget(this);
        animatorSet.play(animator);
        animatorSet.start();
    }

    public void startAnimSleep(String bootomTxt, float end) {
        if (start == end) {
            return;
        }
        this.bottomTxt = bootomTxt;

        // Animates the progressSleep property, which ObjectAnimator resolves to setProgressSleep.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progressSleep", start, end);
        start = end;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setTarget(this);
        animatorSet.play(animator);
        animatorSet.start();
    }
    public void update(int stepValue,float progress){
        this.bottomTxt=String.valueOf(stepValue);
        // progress is a percentage, so 75 becomes 0.75, which is a 270 degree sweep.
        startAnim(progress/100.0f);
    }
}
