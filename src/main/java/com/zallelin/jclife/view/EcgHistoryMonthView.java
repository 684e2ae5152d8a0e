/*
 * Draws each day cell of a month grid for the com.haibin.calendarview library. The selected day
 * gets a filled blue circle, days with a scheme get a ring (a filled grey disc for today), and day
 * numbers are white. A red ring marks days whose record has a nonzero ECG value. onPreviewHook
 * sets the radii before cells are drawn, and each drawing hook receives the cell's top-left x and
 * y. Records come from the inherited maps, keyed by a year.month.day string.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.ExerciseRecodeData;
import com.haibin.calendarview.MonthView;

public class EcgHistoryMonthView extends MonthView {
    private static final String TAG = "EcgHistoryMonthView";
    private Context mContext;
    private Paint mRingPaint = new Paint();
    /**
     * 圆形半径
     */
    private int mRadius;
    private int mRingRadius;

    public EcgHistoryMonthView(Context context) {

        super(context);
        mContext = context;
        // BlurMaskFilter needs software rendering. Each setLayerType call replaces the previous
        // one, so the view ends with a software layer using mRingPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1));

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#264cef"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(mContext, 2));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs before the multiply: a 90px cell gives mRadius 15 * 2 = 30 and
        // mRingRadius 18 * 2 = 36.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Log.i(TAG, "onDrawSelected: "+calendar.getMonth()+" "+calendar.getDay());
        canvas.drawCircle(cx, cy, mRingRadius, mRingPaint);
        // Returns false for today and true otherwise; the library uses this to decide whether to
        // draw the scheme over the selection.
        return calendar.isCurrentDay() ? false : true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Today's scheme is a filled grey disc; other days set the shared paint back to a stroked
        // ring.
        if (calendar.isCurrentDay()) {
            mSchemePaint.setStyle(Paint.Style.FILL);
            mSchemePaint.setColor(Color.parseColor("#c8c7cc"));
        } else {
            mSchemePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(cx, cy, mRingRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Raised 1dp above the library's text baseline within this row.
        final float baselineY = mTextBaseLine + y-dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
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
        // Month and day are zero-padded to two digits, so month 3 becomes "03"; the year is not
        // padded. The key must match the format used to fill maps.
        String day = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
        ExerciseRecodeData exerciseRecodeData = maps.get(day);
        if (exerciseRecodeData != null) {
            // Forces stroke style so the ECG marker is a ring even if onDrawScheme left the paint
            // filled.
            mSchemePaint.setStyle(Paint.Style.STROKE);
            if (exerciseRecodeData.getEcg() != 0) {
                drawEcgData(canvas, x, y);
            }
        }
    }

    /**
     * Draws a red ring of mRingRadius around the cell center. It recolors the shared scheme paint,
     * which stays red afterward.
     */
    private void drawEcgData(Canvas canvas, int x, int y) {
        mSchemePaint.setColor(Color.RED);
        String bpText = dipToPx(getContext(), 22) + "";

        int centerY = y + mItemHeight / 2;
        canvas.drawCircle(x +mItemWidth / 2,y+mItemHeight / 2,mRingRadius, mSchemePaint);
    }



    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: at density 2.75, 1dp gives
     * 3.25, which becomes 3.
     */
    private static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
