/*
 * Draws a 270-degree sleep ring that starts at the lower left and runs clockwise over the top to
 * the lower right. onDraw paints layers in order: a grey background arc, the coloured sleep arcs,
 * a small dot near the start, the go-to-bed and get-up time labels below the two ends, and a
 * centred icon. setSleepTime supplies the per-sample sleep states, the first and last sample
 * indices and the two labels, then requests a redraw. The coloured arcs appear only after both
 * indices are set and the array is non-null. startAnim animates the progress value through
 * setProgress, using the property name "progress".
 */
package com.zallelin.jclife.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;

public class SleepCircleProgress extends View {
    private static final String TAG = "SleepCircleProgress";

    private RectF rectF;
    private Paint progressPaint;
    private Paint ballPaint;
    private int width;
    private int bigSqure;
    private float circleRadius;
    private float endAngel = 50;
    /**
     * Total span of the ring in degrees, shared by the background and the sleep arcs.
     */
    private float SweepAngel = 270;
    private Paint bgCiclePaint;
    private int height;
    private int strokeWidth;
    private int defaultHeight;
    private int defaultWidth;
    private int textSize;
    Paint textPaint;
    int[] sleepData;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 135 is the lower left and the ring ends at
     * 135 + 270 = 405, which is 45, the lower right.
     */
    float startAngle = 135;

    /**
     * -1 means no data has been set; drawProgress draws nothing while either index is still -1.
     */
    int goBed = -1;
    int upBed = -1;
    String goBedString = "--:--";
    String upBedString = "--:--";
    private String topTxt = "步数";
    private String bottomTxt = "0";
    private int normalTextSize;
    private int smallTextSize;


    private float start = 0;
    private Bitmap stepBitmap;
    int lightColor;
    int deepColor;
    int remColor;
    int awakeColor;
    int upBedColor;

    public SleepCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.obtainStyledAttributes(attrs, R.styleable.mCicleProgress);
        width = ScreenUtils.getScreenWidth(context)/2;
        bigSqure = ScreenUtils.dip2px(context, 75);
        circleRadius = ScreenUtils.dip2px(context, 4);
        height = ScreenUtils.dip2px(context, 30);
        strokeWidth = ScreenUtils.dip2px(context, 12);
        defaultHeight = ScreenUtils.dip2px(context, 130);
        defaultWidth = ScreenUtils.dip2px(context, 130);
        textSize = ScreenUtils.dip2px(context, 24);
        normalTextSize = ScreenUtils.dip2px(context, 15);
        smallTextSize = ScreenUtils.dip2px(context, 12);
        stepBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_sleep);
        lightColor = getResources().getColor(R.color.week_sleep_light);
        deepColor = getResources().getColor(R.color.week_sleep_deep_chart);
        remColor = getResources().getColor(R.color.sleep_rem_color);
        awakeColor = getResources().getColor(R.color.week_sleep_awake);
        // Used for samples marked -1 and for any sleep level that getSleepColor does not map.
        upBedColor = Color.parseColor("#c8c7cc");
        init();
    }

    private void init() {
        rectF = new RectF();
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.progress_color));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps give the two end arcs rounded tips; drawProgress switches to butt caps for
        // the inner segments and sets round caps again on the next draw.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(Color.parseColor("#a8a8a8"));
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);
        //圆点Paint
        ballPaint = new Paint();
        ballPaint.setColor(Color.parseColor("#e0e0df"));
        ballPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //刷新矩阵的位置
        rectF.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        //绘制背景圆环
        drawBgArc(canvas);
        //绘制进度圆弧
        drawProgress(canvas);
        drawCircle(canvas);
        //绘制文字
        drawText(canvas);
        drawTextRight(canvas);
        //绘制图片
        drawBitMap(canvas);
    }

    private void drawBitMap(Canvas canvas) {
        // Centres the icon, raised by half a stroke width; the integer halves are computed before
        // being converted to float.
        float left = getWidth() / 2 - stepBitmap.getWidth() / 2;
        float top = getHeight() / 2 - stepBitmap.getHeight() / 2 - strokeWidth / 2;
        canvas.drawBitmap(stepBitmap, left, top, textPaint);
    }

    /**
     * Places the label's right edge at a point 15 degrees left of straight down on the ring's
     * centre line, one text height below it. With a 390px view, a 36px stroke and sin 15 ≈ 0.259,
     * that point is 41px left of centre and about 154px below it.
     */
    private void drawText(Canvas canvas) {
        // 15 degrees
        double angle = 0.2617993877991494;
        float sina = (float) Math.sin(angle);
        float cosa = (float) Math.cos(angle);
        float radius = getWidth() / 2;
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        int radius1 = strokeWidth;
        int width = 0;
        // The smaller text size stays set on textPaint, which drawBitMap later passes when drawing
        // the icon.
        textPaint.setTextSize(normalTextSize);
        Rect bounds = new Rect();
        String text = goBedString;
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int height = bounds.height();
         width = bounds.width();
        canvas.drawText(text, centerX - sina * (radius - radius1) - width, centerY + cosa * (radius - radius1) + height, textPaint);
    }

    /**
     * sin 345° ≈ -0.259, so x = centerX - 41 + text width with the numbers used for drawText; for
     * a 60px label, x = 195 - 41 + 60 = 214. y matches the left label because cos 345° equals cos
     * 15°.
     */
    private void drawTextRight(Canvas canvas) {
        // 345 degrees
        double angle = 6.021385919380437;
        float sina = (float) Math.sin(angle);
        float cosa = (float) Math.cos(angle);
        float radius = getWidth() / 2;
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        int radius1 = strokeWidth;
        int width = 0;
        textPaint.setTextSize(normalTextSize);
        Rect bounds = new Rect();
        String text = upBedString;
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int height = bounds.height();
         width = bounds.width();
        canvas.drawText(text, centerX + sina * (radius - radius1) + width, centerY + cosa * (radius - radius1) + height, textPaint);
    }

    /**
     * Gives each sample from goBed to upBed an equal share of the ring. For goBed = 10 and upBed =
     * 19 there are 10 samples of 27 degrees each. The goBed arc covers 135 to 162, and the upBed
     * arc starts at 135 + 270 - 27 = 378. Indices goBed to upBed must lie inside sleepData, or
     * getSleepColor throws. When upBed equals goBed, both end arcs span the full 270 degrees and
     * the loop does not run.
     */
    private void drawProgress(Canvas canvas) {
        if (sleepData != null && upBed != -1 && goBed != -1) {
            float currentAngel = startAngle;
            float sweep = SweepAngel / (upBed - goBed + 1);
            progressPaint.setColor(getSleepColor(goBed));
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(rectF, currentAngel, sweep, false, progressPaint);
            progressPaint.setColor(getSleepColor(upBed));
            canvas.drawArc(rectF, currentAngel + SweepAngel - sweep, sweep, false, progressPaint);
            // Inner arcs start one sample past startAngle, leaving the first sample in goBed's colour.
            float angelTmp = currentAngel + sweep;
            // Each inner arc starts at 162 and sweeps 27 × (i - 10) degrees in the example, so i =
            // 18 covers 162 to 378 and i = 11 covers 162 to 189. Arcs are drawn from the highest
            // index down, so each shorter arc is painted over the longer ones. As a result, each
            // 27-degree slot ends up in the colour of its own sample.
            for (int i = upBed - 1; i > goBed; i--) {
                progressPaint.setColor(getSleepColor(i));
                progressPaint.setStrokeCap(Paint.Cap.BUTT);
                canvas.drawArc(rectF, angelTmp, SweepAngel - (upBed - i + 1) * sweep, false, progressPaint);
            }
        }
    }

    /**
     * A sample of -1 maps to the up-bed grey. Otherwise ResolveData's level 0, 1 and 2 map to the
     * awake, deep and light colours, and any other level keeps the grey.
     */
    private int getSleepColor(int i) {
        int color = upBedColor;
        int state = sleepData[i];
        if (state == -1) {
            color = upBedColor;
        } else {
            int sleepLevel = ResolveData.getSleepLevel(state);
            if (sleepLevel == 0) {
                color = awakeColor;
            } else if (sleepLevel == 1) {
                color = deepColor;
            } else if (sleepLevel == 2) {
                color = lightColor;
            }
        }
        return color;
    }


    private void drawBgArc(Canvas canvas) {
        canvas.drawArc(rectF, startAngle, SweepAngel, false, bgCiclePaint);
    }

    /**
     * Replaces the size from super: wrap_content (AT_MOST) becomes the 130dp default in that
     * dimension, and EXACTLY or UNSPECIFIED keeps the spec size as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wsize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hMode == MeasureSpec.AT_MOST) {
            hSize = defaultHeight;
        }
        if (wMode == MeasureSpec.AT_MOST) {
            wsize = defaultWidth;
        }
        setMeasuredDimension(wsize, hSize);
    }

    private void drawCircle(Canvas canvas) {
        // 46 degrees
        double angle = 0.8028514559173915;
        float sina = (float) Math.sin(angle);
        float cosa = (float) Math.cos(angle);
        float radius = getWidth() / 2;
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        int radius1 = strokeWidth;

        canvas.drawCircle(centerX - sina * (radius - radius1), centerY + cosa * (radius - radius1), circleRadius,
                ballPaint);
    }

    /**
     * Called through reflection by the ObjectAnimator in startAnim; postInvalidate lets it run
     * from any thread.
     */
    public void setProgress(float progress) {
        this.endAngel = SweepAngel * progress;
        postInvalidate();
    }

    /**
     * Stores the array reference itself rather than a copy, and replaces null labels with the
     * "--:--" placeholder.
     */
    public void setSleepTime(int[] sleepData, int goBed, int upBed, String goBedString, String upBedString) {
        this.sleepData = sleepData;
        this.goBed = goBed;
        this.upBed = upBed;
        if (goBedString == null) {
            goBedString = "--:--";
        }
        if (upBedString == null) {
            upBedString = "--:--";
        }
        this.goBedString = goBedString;
        this.upBedString = upBedString;
        postInvalidate();
    }

    /**
     * Does nothing if v equals the last target. start is updated immediately, so a call made
     * mid-animation animates from the previous target rather than from the value currently shown.
     * The animation runs for 800ms with deceleration.
     */
    public void startAnim(float v) {
        if (start == v) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", start, v);
        this.start = v;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setTarget(this);
        animatorSet.play(animator);
        animatorSet.start();
    }

    public void setBottomText(int text) {
        bottomTxt = String.valueOf(text);
        postInvalidate();
    }

    public void update(int text, float v) {
        bottomTxt = String.valueOf(text);
        endAngel = SweepAngel * v;
        postInvalidate();
    }

    public void update(int text, String bottom, String top) {
        bottomTxt = bottom;
        topTxt = top;
        postInvalidate();
    }
}
