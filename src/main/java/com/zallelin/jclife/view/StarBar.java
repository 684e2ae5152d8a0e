/*
 * Draws a row of star images and fills stars up to a mark, optionally letting a touch set that
 * mark. init reads the sizes, count and two star drawables from attributes and turns the filled
 * star into a bitmap used as a paint shader, so plain rectangles paint the filled image.
 * setStarMark caps and rounds the mark, decides whether the fill is shown and may notify a
 * listener. onDraw paints every empty star, then filled rectangles with the last one cut to the
 * fractional part. onTouchEvent turns the finger's x position into a mark on release.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallelin.jclife.R;

/**
 * 自定义星级评分组件
 */
public class StarBar extends View {
    private Paint paint;
    private Bitmap starFillBitmap;
    private Drawable starEmptyDrawable;
    /**
     * Width of one star in pixels; starSize is its height.
     */
    private int starWith;
    private int starSize;
    private int starDistance = 0;
    private int starCount = 5;
    private float starMark = 0;
    /**
     * Mark from the previous setStarMark call, used to spot a repeated mark.
     */
    private float indexstarMark = 0;
    private OnStarChangeListener onStarChangeListener;
    private boolean integerMark = true;//是否只能为整数
    /**
     * When false, onDraw shows only empty stars and the listener receives 0.
     */
    private boolean allselect=false;
    /**
     * Touches change the mark only when this is true.
     */
    private boolean canCheck=false;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);//引入自定义样式和属性
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    // 定义布局和属性数组并取出相关属性
    private void init(Context context, AttributeSet attrs) {
        allselect=false;
        setClickable(true); // 设置可以被点击
        // Attributes are read by position in the RatingBar styleable array, so the order of its
        // entries decides which value each index returns.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar); // 自定义属性与styles.xml的declare-styleable对应
        starDistance = (int) typedArray.getDimension(1, 0); // 获取距离属性；若没有设置，则默认为0
        starSize = (int) typedArray.getDimension(4, 20); // 获取尺寸属性；若没有设置，则默认为20
        starWith = (int) typedArray.getDimension(5, 20);// 获取尺寸属性；若没有设置，则默认为20
        starCount = typedArray.getInteger(0, 5); // 获取总数属性；若没有设置，则默认为5
        starEmptyDrawable = typedArray.getDrawable(2); // 获取空星星图片
        // starWith and starSize must be read first because drawableToBitmap sizes the bitmap from
        // them.
        starFillBitmap = drawableToBitmap(typedArray.getDrawable(3)); // 获取填充星星图片
        typedArray.recycle(); // 回收typedArray

        paint = new Paint();
        paint.setAntiAlias(true);
        // With CLAMP and the bitmap anchored at the origin, a rectangle drawn from (0,0) shows the
        // filled star; onDraw translates the canvas so each rectangle lands on the next slot.
        paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)); // 设置着色器
    }

    /**
     * @param integerMark 设置星星个数是否为整数
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /**
     * 设置星星的分数
     *
     * @param mark
     */
    public void setStarMark(float mark, boolean cIable) {
        if (mark > starCount) {
            mark = starCount;
        }
        if (integerMark) {
            // Integer mode rounds up, so 2.1 becomes 3.
            starMark = (int) Math.ceil(mark);
        } else {
            // Otherwise one decimal is kept, so 2.36 becomes 2.4.
            starMark = Math.round(mark * 10) * 1.0f / 10;
        }

        // For a user change, repeating the previous mark toggles the fill; a new mark always shows
        // it. Tapping 3 twice hides the fill and reports 0.
        if(cIable) {
            if (indexstarMark == starMark) {
                if (allselect == false) {
                    allselect = true;
                } else {
                    allselect = false;
                }
            } else {
                allselect = true;
            }
            if (onStarChangeListener != null) {
                onStarChangeListener.onStarChange(allselect == false ? 0 : starMark);
            }
        }else{
            // Marks set without user interaction always show the fill and never notify the
            // listener.
            allselect=true;
        }
        indexstarMark = starMark;

        invalidate();

    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Five 20 px stars with 4 px gaps give 5*20+4*4 = 116 px; the height is one star's height.
        int width = starWith * starCount + starDistance * (starCount - 1); // 获取总宽度 = 尺寸x总数 + 间隔x(总数-1)
        setMeasuredDimension(width, starSize); // 设置测量的宽高

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starFillBitmap == null || starEmptyDrawable == null) {
            return;
        }
        // 绘制空的星星
        for (int i = 0; i < starCount; ++i) {

            starEmptyDrawable.setBounds(i * (starDistance + starWith), 0, i * (starDistance + starWith) + starWith, starSize); // 设置空星星的边界
            starEmptyDrawable.draw(canvas); // 绘制空星星
        }
        if (allselect) {
            // For marks above 1 the first star is always full; a whole mark like 3 then fills
            // stars 1 and 2 in the loop.
            if (starMark > 1) {
                //绘制默认的第一个填充星星
                canvas.drawRect(0, 0, starWith, starSize, paint); // 绘制填充星星
                if (starMark - (int) starMark == 0) {
                    for (int j = 1; j < starMark; j++) {
                        //右移一个星星位置
                        canvas.translate((starDistance + starWith), 0);
                        canvas.drawRect(0, 0, starWith, starSize, paint); // 绘制填充星星
                    }
                } else {
                    //先绘制完整的星星，最后一个星星按小数部分绘制实际宽度
                    for (int j = 1; j < starMark - 1; j++) {
                        //右移一个星星位置
                        canvas.translate((starDistance + starWith), 0);
                        canvas.drawRect(0, 0, starWith, starSize, paint); // 绘制填充星星
                    }
                    //右移一个星星位置
                    canvas.translate((starDistance + starWith), 0);
                    //先把数据保留一位小数
                    float dataIdex = Math.round(10 * (starMark - (int) starMark)) * 1.0f / 10;

                    // For 3.4 the loop above fills stars 1 and 2 after star 0, then this rectangle
                    // covers 0.4 of star 3's width.
                    canvas.drawRect(0, 0, starWith * (dataIdex), starSize, paint); // 绘制填充星星
                }
            } else {
                // Marks up to 1 fill part of the first star, so 0.5 fills half its width.
                canvas.drawRect(0, 0, starWith * starMark, starSize, paint); // 绘制填充星星
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanCheck()) {
            int distance = (int) event.getX();
            if (distance < 0) {
                distance = 0;
            }
            if (distance > getMeasuredWidth()) {
                distance = getMeasuredWidth();
            }
            // Slot width here includes the gaps: x = 58 on a 116 px bar with 5 stars gives 58 /
            // 23.2 = 2.5, which integer mode turns into 3.
            float oneStarWidth = getMeasuredWidth() * 1.0f / (starCount);
            float startMark = distance * 1.0f / (oneStarWidth);
            // Only the finger's release commits a mark; other actions just redraw.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setStarMark(startMark, true);
            }

            invalidate();
        }
        // Because init made the view clickable, the superclass returns true and the view keeps
        // receiving the gesture through ACTION_UP.
        return super.onTouchEvent(event);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The bitmap is one star in size, matching the rectangles onDraw paints with the shader.
        Bitmap bitmap = Bitmap.createBitmap(starWith, starSize, Bitmap.Config.ARGB_8888); // 根据属性宽高创建空的位图
        Canvas canvas = new Canvas(bitmap); // 创建画布准备绘制
        drawable.setBounds(0, 0, starWith, starSize); // 设置星星的边界
        drawable.draw(canvas); // 绘制星星
        return bitmap; // 返回位图
    }
}
