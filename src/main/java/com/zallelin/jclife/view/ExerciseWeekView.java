/*
 * Draws each day of a one-row week calendar like the month view: a background block, the day
 * number near the top-left and up to four colored vertical bars for the day's step, exercise,
 * sleep and heart records. onDrawText receives only the cell's left x, so vertical positions start
 * at 0 and every draw helper is called with y 0. The record comes from the inherited maps keyed by
 * year.MM.dd, and each helper sets the shared mSchemePaint color before drawing its bar in a fixed
 * dp column. Unlike the month view, days outside the current month are drawn too, and each draw is
 * logged.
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
import com.haibin.calendarview.WeekView;
import com.zallelin.jclife.R;

/**
 * 周视图
 */
public class ExerciseWeekView extends WeekView {

    private static final String TAG = "ExerciseWeekView";
    private int mRadius;

    private int mRingRadius;

    int colorStep =Color.parseColor("#264cef");
    int colorExercise =Color.parseColor("#e9603c");
    int colorSleep =Color.parseColor("#607ff4");
    int colorHeart =Color.parseColor("#d3052c");

    private Paint mRingPaint =new Paint();

    public ExerciseWeekView(Context context) {
        super(context);

        // Each setLayerType call sets a software layer again, and the last call in the constructor
        // stays. The software layer is what lets the BlurMaskFilter on mSelectedPaint be drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        // Resource colors replace the parseColor defaults, since field initializers run before
        // this body.
        colorStep =context.getResources().getColor(R.color.exercise_step);
        colorExercise=context.getResources().getColor(R.color.exercise_sport);
        colorSleep=context.getResources().getColor(R.color.exercise_sleep);
        colorHeart=context.getResources().getColor(R.color.exercise_heart);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        // onDrawText switches this paint to FILL before any bar is drawn.
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1));
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(context.getResources().getColor(R.color.exercise_month_bg));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 1));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius=Math.min(mItemWidth, mItemHeight) / 5 * 2;;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return  true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        float mTextBaseLine = this.mTextBaseLine;

        int dpOffset = dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        // A week row has no y offset, so the vertical center is half the cell height.
        int cy = mItemHeight / 2;

        Rect rect = new Rect();
        mCurMonthTextPaint.getTextBounds(String.valueOf(calendar.getDay()), 0, String.valueOf(calendar.getDay()).length(), rect);
        int textHei= rect.height();
        int textWidth=rect.width();

        // The block is 5 dp smaller than the cell each way and centered; at density 2 and a 150 px
        // cell width it runs from x+5 to x+145.
        int textW=dipToPx(getContext(),5);
        int backgroundX=mItemWidth-textW;
        int backgroundY=mItemHeight-textW;

        Rect backRect=new Rect();
        backRect.left=cx-backgroundX/2;
        backRect.right=cx+backgroundX/2;
        backRect.top=cy-backgroundY/2;
        backRect.bottom=cy+backgroundY/2;

        canvas.drawRect(backRect,mRingPaint);

        // For current-month days, hasScheme picks mSchemeTextPaint over mCurMonthTextPaint; days
        // of other months always use mOtherMonthTextPaint.
        if (hasScheme){
            // Baseline is measured from the top of the row: text height plus the 5 dp inset.
            canvas.drawText(String.valueOf(calendar.getDay()), x +textWidth/2+textW,
                    textHei  +textW,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        }else {

            canvas.drawText(String.valueOf(calendar.getDay()),
                    x +textWidth/2+textW,
                    textHei  +textW ,calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        String dateFormat=String.format("%02d", calendar.getMonth());
        String dateDayFormat = String.format("%02d", calendar.getDay());
        // Key is year, zero-padded month and zero-padded day joined by dots; entries in maps must
        // use the same format to be found.
        String date=calendar.getYear()+"."+dateFormat+"."+dateDayFormat;
        // Logs once per cell, and each bar helper logs as well, so every redraw writes several
        // lines.
        Log.i(TAG, "onDrawText: "+date);
        ExerciseRecodeData mCalendar=maps.get(date);
        if (mCalendar!=null){
            // Bars are filled rather than outlined.
            mSchemePaint.setStyle(Paint.Style.FILL);

            if (mCalendar.getStepStatus()!=0){
                // y is 0 because every bar is measured from the top of the single row.
                drawStepData(canvas,x, 0, mCalendar.getStepStatus());
            }

            if (mCalendar.getExercise()==1){
                drawSportData(canvas,x, 0);
            }

            if (mCalendar.getSleepStatus()!=0){
                drawSleepData(canvas,x, 0, mCalendar.getSleepStatus());
            }


            if (mCalendar.getHeartStatus()==1){
                drawHeartData(canvas,x, 0);
            }


        }
    }

    /**
     * Column n (0 for steps up to 3 for heart) starts at 8 + 10n dp and is 5 dp wide.
     */
    private int offsetValue=8;
    private int margin=5;
    private int widthValue=5;

    /**
     * Status 1 draws full height; any other non-zero status draws half height on the same bottom.
     * At density 2 with mItemHeight 100 the full bar spans 44 to 84 px and the half bar 64 to 84
     * px.
     */
    private void drawStepData(Canvas canvas, int x, int y, int status) {
        mSchemePaint.setColor(colorStep);
        Log.i(TAG, "drawStepData: ");
        int offsetX=dipToPx(getContext(),offsetValue);
        int offsetY=dipToPx(getContext(),22);
        int sideOffsetY=dipToPx(getContext(),8);
        int dayWidth=dipToPx(getContext(),widthValue);
        int dataWidth=mItemHeight-sideOffsetY-offsetY;
        if (status==1){

            canvas.drawRect(x + offsetX,y + offsetY, x + offsetX+dayWidth, y + mItemHeight - sideOffsetY, mSchemePaint);
        }else {
            canvas.drawRect(x + offsetX, y + mItemHeight - sideOffsetY - dataWidth/2,  x + offsetX+dayWidth, y + mItemHeight - sideOffsetY, mSchemePaint);

        }
    }

    private void drawSportData(Canvas canvas, int x, int y) {
        mSchemePaint.setColor(colorExercise);
        Log.i(TAG, "drawSportData: ");
        int offsetX=dipToPx(getContext(),offsetValue+widthValue+margin);
        int offsetY=dipToPx(getContext(),22);
        int sideOffsetY=dipToPx(getContext(),8);
        int dayWidth=dipToPx(getContext(),widthValue);
        canvas.drawRect(x + offsetX,y + offsetY, x + offsetX+dayWidth, y + mItemHeight - sideOffsetY, mSchemePaint);


    }

    /**
     * Same full or half rule as drawStepData, in the third column.
     */
    private void drawSleepData(Canvas canvas, int x, int y, int status) {
        mSchemePaint.setColor(colorSleep);
        Log.i(TAG, "drawSleepData: ");
        int offsetX=dipToPx(getContext(),offsetValue+ (widthValue + margin) *2);
        int offsetY=dipToPx(getContext(),22);
        int sideOffsetY=dipToPx(getContext(),8);
        int dayWidth=dipToPx(getContext(),widthValue);
        int dataWidth=mItemHeight-sideOffsetY-offsetY;

        if (status==1){

            canvas.drawRect(x + offsetX,y + offsetY,  x + offsetX+dayWidth, y + mItemHeight - sideOffsetY, mSchemePaint);
        }else {
            canvas.drawRect(x + offsetX, y + mItemHeight - sideOffsetY - dataWidth/2,  x + offsetX+dayWidth, y + mItemHeight - sideOffsetY, mSchemePaint);

        }
    }

    /**
     * Always full height, in the fourth column; drawn only when the heart status is 1.
     */
    private void drawHeartData(Canvas canvas, int x, int y) {
        mSchemePaint.setColor(colorHeart);
        Log.i(TAG, "drawHeartData: ");
        int offsetX=dipToPx(getContext(),offsetValue+(widthValue+margin)*3);
        int offsetY=dipToPx(getContext(),22);
        int sideOffsetY=dipToPx(getContext(),8);
        int dayWidth=dipToPx(getContext(),widthValue);
        canvas.drawRect(x + offsetX,y + offsetY, x + offsetX+dayWidth, y + mItemHeight - sideOffsetY, mSchemePaint);

    }



    /**
     * Rounds half up: 5 dp at density 1.5 gives 8 px.
     */
    private static int dipToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
