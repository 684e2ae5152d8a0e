/*
 * Draws the cells of a month calendar. Every day gets a filled dark square behind a white day
 * number. Days with a scheme also get a 2dp outlined square of the same size through mSchemePaint.
 * For a selected day, onDrawSelected draws nothing and returns true, so the scheme outline is
 * still drawn. The constructor switches the view to a software layer so the blur mask filter on
 * the selected paint takes effect, and onPreviewHook sizes the radii and the selected text before
 * cells are drawn.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * <p>描述：自定义月视图</p>
 */
public class SleepMonthView extends MonthView {

    /**
     * 自定义标记的画笔
     */
    private Paint mRingPaint = new Paint();
    /**
     * 点的半径
     */
    private int mRadius;
    /**
     * 点的半径
     */
    private int mRingRadius;
    private Context mContext;

    public SleepMonthView(Context context) {
        super(context);

        this.mContext = context;

        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        // Outline width for the scheme square, converted to pixels with the local rounding helper.
        mSchemePaint.setStrokeWidth(dipToPx(context, 2));

        //初始化自定义的标记画笔
        mRingPaint.setAntiAlias(true);
        //设置画笔颜色
        mRingPaint.setColor(Color.parseColor("#012e3d"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));
        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates at each step; for a 120 by 100 cell, min is 100, so mRadius =
        // 100 / 6 * 2 = 32 and mRingRadius = 100 / 5 * 2 = 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        //动态设置圆的半径值，以为mItemWidth等值是在onDraw()方法之前赋值的
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    /**
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  hasScheme 是否是标记的日期
     * @return true 则绘制onDrawScheme，因为这里背景色不是是互斥的，所以返回true
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Returning true makes the base view go on to onDrawScheme for a selected day that has a
        // scheme.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The outline is two thirds of the cell in each direction around its centre. For a cell at
        // (0, 0) of 120 by 100, the centre is (60, 50) and the rect spans 20 to 100 across and 17
        // to 83 down.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Rect rect = new Rect();
        rect.left = cx - mItemWidth / 3;
        rect.right = cx + mItemWidth / 3;
        rect.top = cy - mItemHeight / 3;
        rect.bottom = cy + mItemHeight / 3;
        canvas.drawRect(rect, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Lifts the library's text baseline by 1dp within the cell.
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1f);
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        Rect rect = new Rect();
        rect.left = cx - mItemWidth / 3;
        rect.right = cx + mItemWidth / 3;
        rect.top = cy - mItemHeight / 3;
        rect.bottom = cy + mItemHeight / 3;
        // The filled square uses the same bounds as the scheme outline and is drawn before the
        // number so the number stays visible on top of it.
        canvas.drawRect(rect, mRingPaint);
        if (hasScheme) {
            // The colour is forced to white on each call; days outside the current month use
            // mOtherMonthTextPaint, whose colour is left unchanged here.
            mSchemeTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            mCurMonthTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Adds 0.5 before truncating, which rounds positive values to the nearest pixel; for example,
     * 2dp at density 2.75 gives 5.5 + 0.5 = 6.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
