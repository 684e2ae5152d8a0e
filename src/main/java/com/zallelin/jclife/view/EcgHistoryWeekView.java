/*
 * Draws the day cells of a one-row week strip for com.haibin.calendarview, with the same look as
 * the month view: a filled blue circle for the selected day, a scheme ring or a grey disc for
 * today, and white day numbers. The hooks receive only an x offset, so every circle is centered at
 * half the item height. Unlike the month view, it looks up no per-day records.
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

public class EcgHistoryWeekView extends WeekView {
    private Paint mRingPaint = new Paint();
    /**
     * 圆形半径
     */
    private int mRadius;
    private int mRingRadius;

    public EcgHistoryWeekView(Context context) {
        super(context);
        // Software layers are needed for the BlurMaskFilter. The last setLayerType call wins,
        // leaving mRingPaint as the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1));

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#264cef"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs before the multiply: an 80px cell gives mRadius 13 * 2 = 26 and
        // mRingRadius 16 * 2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRingRadius, mRingPaint);
        // Returns false for today and true otherwise; the library uses this to decide whether to
        // go on to onDrawScheme.
        return calendar.isCurrentDay() ? false : true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Today's scheme is a filled grey disc; other days restore the stroke style on the shared
        // paint.
        if (calendar.isCurrentDay()) {
            mSchemePaint.setStyle(Paint.Style.FILL);
            mSchemePaint.setColor(Color.parseColor("#c8c7cc"));
        } else {
            mSchemePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(cx, cy, mRingRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // 1dp above the library's baseline, with no y offset because the single row starts at the
        // top.
        final float baselineY = mTextBaseLine -dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        Rect rect = new Rect();
        rect.left = cx - mItemWidth / 3;
        rect.right = cx + mItemWidth / 3;
        rect.top = cy - mItemHeight / 3;
        rect.bottom = cy + mItemHeight / 3;
            if (hasScheme) {
            mSchemeTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            mCurMonthTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
    /**
     * Adds 0.5 before truncating, which rounds: at density 3, 1dp gives 3.5, which becomes 3.
     */
    private static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
