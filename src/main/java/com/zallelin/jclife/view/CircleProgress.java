/*
 * Draws a 270-degree ring gauge that fills clockwise, with a step count, a label, a percentage and
 * an icon drawn over it. Callers push values through update, updateGoal or setProgress. These
 * change endAngel, bottomTxt and progressString and then schedule a redraw. onDraw reads those
 * fields and paints in a fixed order: background arc, progress arc, start ball, text, icon.
 * startAnim drives setProgress through an ObjectAnimator on the "progress" property, so the sweep
 * eases from the previous target to the new one. updateGoal with a step count must run before
 * updateGoal with only a goal, because the latter reuses the stored count.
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
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class CircleProgress extends View {
    private int width;
    private static final String TAG = "CircleProgress";
    private int height;
    /**
     * Sweep of the progress arc in degrees, kept as fraction × 270; updateText caps it at 270,
     * while update and setProgress store the product as given.
     */
    private float endAngel = 0;
    /**
     * Canvas angles run clockwise from three o'clock, so starting at 135 and sweeping 270 leaves a
     * 90-degree gap centered at the bottom.
     */
    float startAngle = 135;
    private Paint progressPaint;
    private Paint bgCiclePaint;
    private Paint ballPaint;
    private NumberFormat numberFormat;
    /**
     * drawText strips the trailing percent sign and parses the rest with Float.valueOf, so this
     * must stay in the form digits followed by %.
     */
    private String progressString = "0%";
    private RectF rectF;
    private int strokeWidth;
    private int textSize;
    private int defaultWidth;
    private int defaultHeight;
    Paint textPaint;
    private float progress;

    private String topTxt="步数";
    private String bottomTxt="0";
    private String label;


    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        context.obtainStyledAttributes(attrs, R.styleable.mCicleProgress);

        width = ScreenUtils.getScreenWidth(context) / 2;
        bigSqure = ScreenUtils.dip2px(context, 75);
        circleRadius = ScreenUtils.dip2px(context, 4);
        height = ScreenUtils.dip2px(context, 30);
        strokeWidth = ScreenUtils.dip2px(context, 15);
        label = context.getString(R.string.Steps);
        // Used by onMeasure when the parent passes an AT_MOST spec, as for wrap_content.
        defaultHeight=ScreenUtils.dip2px(context, 190);;
        defaultWidth=ScreenUtils.dip2px(context, 190);

        textSize = ScreenUtils.dip2px(context, 24);
        normalTextSize = ScreenUtils.dip2px(context, 17);
        smallTextSize = ScreenUtils.dip2px(context, 12);
        // Decoded once here and reused by drawBitMap on every frame.
        stepBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.circle_step);

        // init reads strokeWidth and textSize, so it must run after they are set above.
        init();
    }





    private void init() {
        // English locale, no grouping, rounding down and no fraction digits make 34.9 format as
        // "34", with no separators, which drawText can parse back.
        numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        numberFormat.setMaximumFractionDigits(0);
        rectF = new RectF();

        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.progress_color));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(getResources().getColor(R.color.progress_bg_color));

        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);

        ballPaint = new Paint();
        ballPaint.setColor(getResources().getColor(R.color.progress_bg_color));
        ballPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);

        // The asset typeface is applied only when Utils.IsRussian returns false; otherwise the
        // paint keeps the default typeface.
        if(!Utils.IsRussian(MyApplication.instance())){
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Brandon_reg.otf");
            textPaint.setTypeface(typeface);
        }
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on each draw so size changes are followed; the inset of one stroke width on
        // each side keeps the stroke, which is centered on the oval, inside the view.
        rectF.set(0 + strokeWidth, 0 + strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        drawBgArc(canvas);
        drawProgress(canvas);
        drawCicle(canvas);
        drawText(canvas);
        drawBitMap(canvas);
    }

    private Bitmap stepBitmap;



    private int normalTextSize;

    private int smallTextSize;

    private void drawBitMap(Canvas canvas) {
        // Integer halves center the icon horizontally; its top sits one icon height plus half a
        // stroke below the top of the view.
        float x=getWidth()/2-stepBitmap.getWidth()/2;
        float y=stepBitmap.getHeight()+strokeWidth/2;
        canvas.drawBitmap(stepBitmap,x,y,textPaint);
    }

    private void drawText(Canvas canvas) {

        float x =  getWidth() / 2;
        float y = getHeight() / 2;

        // Colour and size are reset first because the percentage step below can leave the shared
        // paint recoloured from the previous frame.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);

        Rect textBound = new Rect();
        String str = bottomTxt;
        textPaint.getTextBounds(str, 0, str.length(), textBound);
        int height = textBound.height();
        int width = textBound.width();
        // Center alignment puts the text on x, and adding half its bound height to the middle line
        // centers the step count vertically.
        canvas.drawText(str, x, y + height / 2, textPaint);

        String str2 = label;

        textPaint.setTextSize(smallTextSize);
        textPaint.getTextBounds(str2, 0, str2.length(), textBound);
        int height2 = textBound.height();
        int width2 = textBound.width();

        // The label sits below the step count, with its baseline lowered by both text heights.
        canvas.drawText(str2, x, y  + height+height2, textPaint);


        textPaint.setTextSize(normalTextSize);
        // From "34%" this yields "34"; the number is drawn on its own so the % sign can use a
        // smaller size.
        String str3 = progressString.split("%")[0].trim();

        if(Float.valueOf(str3)>=100){
            textPaint.setColor(Color.parseColor("#f37864"));
        }

        textPaint.getTextBounds(str3, 0, str3.length(), textBound);
        int height3 = textBound.height();
        int width3 = textBound.width();

        // Baseline sits one text height plus one stroke width above the bottom, inside the gap of
        // the arc.
        canvas.drawText(str3, x, getHeight()-height3-strokeWidth, textPaint);

        textPaint.setTextSize(smallTextSize);
        String str4="%";
        textPaint.getTextBounds(str4, 0, str4.length(), textBound);
        int width4 = textBound.width();
        // Places the sign on the same baseline, to the right of x by the number's full width plus
        // half the sign's width.
        canvas.drawText(str4, x+width3+width4/2, getHeight()-height3-strokeWidth, textPaint);
    }

    private void drawProgress(Canvas canvas) {
        canvas.drawArc(rectF, startAngle, endAngel, false, progressPaint);
    }

    private void drawBgArc(Canvas canvas) {
        // The background always sweeps the full 270 degrees, so the unfilled part of the progress
        // arc shows this colour.
        canvas.drawArc(rectF, startAngle, 270, false, bgCiclePaint);
    }

    /**
     * AT_MOST uses the 190dp defaults whatever the spec size is; EXACTLY and UNSPECIFIED take the
     * spec size as given.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpace = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpace = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode =MeasureSpec.getMode(heightMeasureSpec);
        int widthMode =MeasureSpec.getMode(widthMeasureSpec);
        int width,height;
        if (heightMode == MeasureSpec.AT_MOST) {
            height=defaultHeight;
        }else {
            height = heightSpace;
        }

        if (widthMode == MeasureSpec.AT_MOST) {
            width=defaultWidth;
        }else {
            width=widthSpace;
        }
        setMeasuredDimension(width,height);
    }

    private float circleRadius;

    private int bigSqure;

    // Fixed ball at the start of the arc
    private void drawCicle(Canvas canvas) {
        // Sine and cosine of one fixed angle give the unit offset of the ball from the center;
        // both are scaled by half the width minus one stroke width.
        float rX = (float) Math.sin(0.8028514559173915);
        float rY = (float) Math.cos(0.8028514559173915);

        float x = getWidth() / 2;
        float y = getHeight() / 2;
        canvas.drawCircle(x -(x-strokeWidth) * rX, y + (x-strokeWidth) * rY, circleRadius, ballPaint);
    }

    public void setProgress(float mProgress) {
        // mProgress is a fraction, so 0.5 gives a 135-degree sweep; postInvalidate lets this run
        // off the UI thread, including from the animator.
        this.endAngel = (mProgress) * 270;
        postInvalidate();
    }

    private float start = 0;

    public void startAnim(float end) {

        // start holds the last target, not the value on screen, so a call during an animation
        // begins its own animation from that target.
        if (start == end) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", start, end);
        start = end;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);

        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setTarget(this);
        animatorSet.play(animator);
        animatorSet.start();
    }

    public void setBottomText(int txt){
        bottomTxt = String.valueOf(txt);
        postInvalidate();
    }

    public void update(int step, float progress) {

        bottomTxt = String.valueOf(step);
        // A fraction of 0.25 gives a 67.5-degree sweep; progressString is left unchanged.
        endAngel = progress * 270;
        postInvalidate();
    }
    private int lastStep;
    public void updateGoal(int currentStep, float progress) {

       // Stored so that updateGoal(float) can recompute the percentage against a new divisor.
       lastStep=currentStep;
        updateText(currentStep,progress);
    }

    private void updateText(int currentStep,float progress) {
        // progress acts as the divisor: currentStep 3456 and progress 10000 give 0.3456, truncated
        // to 0.34.
        float p = div(currentStep, progress, 2);
        if (p > 0 && p < 0.01) {
            p = 0.01f;
        }
        // 0.34 × 100 formats as "34%"; counts past the divisor give values over 100%.
        progressString = numberFormat.format(p * 100) + "%";

        bottomTxt = String.valueOf(currentStep);

        // 0.34 × 270 = 91.8 degrees; p above 1 is capped below at a full sweep while the text
        // keeps the larger value.
        endAngel = p * 270;
        if(endAngel>270){
            endAngel=270;
        }

        postInvalidate();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字直接舍弃。
     *
     * @param v1
     *            被除数
     * @param v2
     *            除数
     * @param scale
     *            表示表示需要精确到小数点以后几位。
     * @return 两个参数的商，任一参数为0时返回0
     */
    public float div(double v1, double v2, int scale) {
        // Must be checked before dividing, because BigDecimal.divide rejects a negative scale
        // differently.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // A zero on either side returns 0 before dividing, so a zero divisor never reaches
        // BigDecimal.divide and cannot raise ArithmeticException.
        if(0 == v1 || 0 == v2){
            return (float)0;
        }
        // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1 rather than
        // its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // For example 2 / 3 at scale 2 gives 0.66 and -2 / 3 gives -0.66, since rounding is toward
        // zero.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).floatValue();//舍弃多余得位数
    }

    public void updateGoal(float progress) {
        // lastStep is 0 until updateGoal(int, float) runs, and div then returns 0, so the gauge
        // shows 0%.
        updateText(lastStep, progress);
    }

    public void update(int step, String bottomStr, String topStr) {

        topTxt = topStr;
        // bottomStr replaces the center text directly, so it need not be numeric, unlike
        // progressString.
        bottomTxt = bottomStr;

        postInvalidate();
    }

    public int getLastStep(){
        return lastStep;
    }
}
