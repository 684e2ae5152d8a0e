/*
 * Draws each day cell of a week row for the calendar library's WeekView: a filled cyan circle
 * behind the selected day, a circle for days with a scheme, and the day number on top.
 * onPreviewHook sizes the circles from the cell size before drawing. The draw hooks share the base
 * class paints, so a colour or style set on them for one cell carries over to the next.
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
import com.haibin.calendarview.WeekView;

public class CretesactivityWeekView extends WeekView {
    /**
     * 绘制内圆的画笔
     */
    private Paint mRingPaint = new Paint();
     /**
     * 内圆半径
     */
    private int mRadius;
    private int mRingRadius;

    public CretesactivityWeekView(Context context) {
        super(context);

        // Software layers are needed because BlurMaskFilter is not drawn under hardware
        // acceleration. Each setLayerType call replaces the previous layer paint, so mRingPaint's
        // call is the one left in effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30.0F, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1));

        mRingPaint.setAntiAlias(true);

        mRingPaint.setColor(Color.parseColor("#1AD8E4"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));

        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);

    }
    @Override
    protected void onPreviewHook() {
        // Integer division happens before the multiply: a 100 px cell gives 100/6*2 = 32 for
        // mRadius and 100/5*2 = 40 for the ring.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5*2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(),17));

    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRingRadius, mRingPaint);
        // Returns false for today and true for other days; the base class uses this to decide
        // whether onDrawScheme also runs for the selected cell.
        return !calendar.isCurrentDay();
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar,int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Today's scheme circle is filled grey, while other days get a 1 dp outline.
        if(calendar.isCurrentDay()){
            mSchemePaint.setStyle(Paint.Style.FILL);
            mSchemePaint.setColor(Color.parseColor("#c8c7cc"));
        }else{
            // Only the style is reset here, so once today has been drawn, its grey colour stays on
            // the shared paint for later outlined circles.
            mSchemePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(cx,cy, mRingRadius, mSchemePaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The text is drawn 1 dp above the base class baseline.
        float baselineY = mTextBaseLine - dipToPx(getContext(),1);
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        Rect rect = new Rect();
        rect.left=cx-mItemWidth/3;
        rect.right=mItemWidth/3+cx;

        rect.top=cy-mItemHeight/3;
        rect.bottom=cy+mItemHeight/3;
        if (hasScheme){
            mSchemeTextPaint.setColor(Color.parseColor("#525252"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            mCurMonthTextPaint.setColor(Color.parseColor("#525252"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }
    }

    private static int dipToPx(Context context, float dip) {
        // Adds 0.5 before truncating so the result rounds: 17 dip at density 1.5 gives 25.5 + 0.5
        // = 26 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
