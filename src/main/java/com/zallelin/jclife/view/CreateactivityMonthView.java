/*
 * Draws the day cells of a haibin calendarview month grid: day numbers, a filled disc behind the
 * selected day, a ring or filled disc on marked days, and a red ring on days whose record has a
 * non-zero ecg value. onPreviewHook sizes the rings from the cell size, and each draw hook
 * receives a cell's top-left corner and centers its shapes in that cell. The hooks share the
 * inherited paints, and mSchemePaint has its style and colour changed by several methods, so a
 * ring's look depends on what was drawn before it.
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

/**
 * <p>描述：自定义日历月视图
 */
public class CreateactivityMonthView extends MonthView {
    private static final String TAG = "EcgHistoryMonthView";
    private int mRadius;
    private Context mContext;

    private Paint mRingPaint = new Paint();
    /**
     * Set in onPreviewHook and used as the radius of the selected disc, the scheme ring and the
     * red ring alike.
     */
    private int mRingRadius;

    public CreateactivityMonthView(Context context) {
        super(context);
        mContext = context;
        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        //关闭硬件加速,setMaskFilter才有效
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

        // Each setLayerType call replaces the previous layer paint, so after the constructor the
        // view's software layer uses mRingPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        // A 1 dp outline for the scheme rings.
        mSchemePaint.setStrokeWidth(dipToPx(context, 1));
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#1AD8E4"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);

    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 *2;
        // The division truncates before doubling: with a smaller cell side of 92, 92 / 5 * 2 = 36.
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5*2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    /**
     * 绘制选中的日期
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme hasScheme 是否为标记的日期
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x,
                                     int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Log.i(TAG, "onDrawSelected: "+calendar.getMonth()+" "+calendar.getDay());
        // Filled with mRingPaint, so the selected day shows a solid disc rather than a ring.
        canvas.drawCircle(cx, cy, mRingRadius, mRingPaint);

        // Returns false only when the selected day is today.
        return !calendar.isCurrentDay();
    }
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Today's grey fill stays set on mSchemePaint; other days switch back only to STROKE and
        // keep whatever colour was last set, such as red from drawEcgData.
        if(calendar.isCurrentDay()){
            mSchemePaint.setStyle(Paint.Style.FILL);
            mSchemePaint.setColor(Color.parseColor("#c8c7cc"));
        }else{
            mSchemePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(cx, cy, mRingRadius, mSchemePaint);
    }

    /**
     * 绘制日期文字
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     * @param hasScheme  hasScheme 是否为标记的日期
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                              boolean hasScheme, boolean isSelected) {

        // The baseline is lifted by 1 dp from the base class's text baseline for the cell.
        float baselineY = mTextBaseLine + y-dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Rect rect = new Rect();
        rect.left = cx - mItemWidth / 3;
        rect.right = cx + mItemWidth / 3;
        rect.top = cy - mItemHeight / 3;
        rect.bottom = cy + mItemHeight / 3;
        if(hasScheme){
            // Marked days in the current month get white text; days from adjacent months use
            // mOtherMonthTextPaint in both branches.
            mSchemeTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        }else{
            mCurMonthTextPaint.setColor(Color.parseColor("#525252"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint: mOtherMonthTextPaint);
        }
        // The key joins the year with a zero-padded month and day by dots, so month 3 day 7 gives
        // "<year>.03.07"; it must match how maps is keyed.
        String dateStr = calendar.getYear() + "." + String.format("%02d",calendar.getMonth()) + "." +  String.format("%02d",calendar.getDay());
        ExerciseRecodeData entity = maps.get(dateStr);
        if(entity != null) {
            // Stroke is set here so the red ring drawn next is an outline, not a disc.
            mSchemePaint.setStyle(Paint.Style.STROKE);
            int ecg = entity.getEcg();
            if(ecg !=0 ){
                drawEcgData(canvas,x,y);
            }
        }
    }

    private void drawEcgData(Canvas canvas,int x,int y) {
        // The red colour stays on the shared paint after this call and carries into later
        // onDrawScheme calls on days that are not today.
        mSchemePaint.setColor(Color.RED);
        int rectLeft = dipToPx(getContext(), 22);
        int rectRight = dipToPx(getContext(), 8);
        int cx = x+mItemWidth/2;
        int cy = y+mItemHeight/2;
        // 红圈
        canvas.drawCircle(cx, cy, mRingRadius, mSchemePaint);
    }

    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to nearest: 1 dp at density 2.75 gives 3.25, then
        // 3.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
