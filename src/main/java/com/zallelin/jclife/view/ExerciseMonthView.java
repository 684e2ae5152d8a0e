/*
 * Draws each day cell of a month calendar as a background block with the day number near its
 * top-left and up to four colored vertical bars for that day's step, exercise, sleep and heart
 * records. onDrawText gets each cell's top-left x and y, builds a year.MM.dd key, looks the record
 * up in the inherited maps and calls a draw helper for each flag that is set. The helpers share
 * mSchemePaint, setting its color before each bar, and place bars in fixed dp columns derived from
 * offsetValue, widthValue and margin.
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
import com.haibin.calendarview.ExerciseRecodeData;
import com.haibin.calendarview.MonthView;
import com.zallelin.jclife.R;

public class ExerciseMonthView extends MonthView {

    private int mRadius;

    private static final String TAG = "ExerciseMonthView";

    private int mRingRadius;
    private Paint mRingPaint =new Paint();
    public ExerciseMonthView(Context context) {
        super(context);
        // Each setLayerType call sets a software layer again with a different paint, and the last
        // call in the constructor is the one that stays. A software layer is needed for the
        // BlurMaskFilter on mSelectedPaint, which hardware acceleration does not draw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        // These resource colors overwrite the parseColor defaults on the fields, since field
        // initializers run before this constructor body.
        colorStep =context.getResources().getColor(R.color.exercise_step);
        colorExercise=context.getResources().getColor(R.color.exercise_sport);
        colorSleep=context.getResources().getColor(R.color.exercise_sleep);
        colorHeart=context.getResources().getColor(R.color.exercise_heart);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        // STROKE is only the starting style; onDrawText switches mSchemePaint to FILL before
        // drawing any bar.
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1));
        mRingPaint.setAntiAlias(true);
        // mRingPaint fills the background block behind every current-month day.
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
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

        int cx = x + mItemWidth/2;
        int cy = y + mItemHeight/2;

        Rect rect = new Rect();
        rect.left =cx - mItemWidth / 7;
        rect.right =cx + mItemWidth / 7;
        rect.top = cy - mItemHeight / 7;
        rect.bottom = cy + mItemHeight / 7;
    }
    int colorStep =Color.parseColor("#264cef");
    int colorExercise =Color.parseColor("#e9603c");
    int colorSleep =Color.parseColor("#607ff4");
    int colorHeart =Color.parseColor("#d3052c");




    /**
     * Bar columns in dp: column n (0 for steps up to 3 for heart) starts at offsetValue +
     * n*(widthValue + margin), that is 8, 18, 28 and 38 dp, each 5 dp wide.
     */
    private int offsetValue=8;
    private int margin=5;
    private int widthValue=5;

    /**
     * Status 1 draws a full-height bar; any other non-zero status draws one half as tall on the
     * same bottom. At density 2 with mItemHeight 100: offsetY 44, sideOffsetY 16, dataWidth 40, so
     * the full bar spans y+44 to y+84 and the half bar y+64 to y+84.
     */
    private void drawStepData(Canvas canvas, int x, int y, int status) {
        mSchemePaint.setColor(colorStep);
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
        // The column sum is converted as one dp value (18 dp), so rounding happens once.
        int offsetX=dipToPx(getContext(),offsetValue+widthValue+margin);
        int offsetY=dipToPx(getContext(),22);
        int sideOffsetY=dipToPx(getContext(),8);
        int dayWidth=dipToPx(getContext(),widthValue);
        canvas.drawRect(x + offsetX,y + offsetY, x + offsetX+dayWidth, y + mItemHeight - sideOffsetY, mSchemePaint);


    }

    /**
     * Same full or half height rule as drawStepData, in the third column.
     */
    private void drawSleepData(Canvas canvas, int x, int y, int status) {
        mSchemePaint.setColor(colorSleep);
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
     * Always full height, in the fourth column; onDrawText calls it only when the heart status is
     * 1.
     */
    private void drawHeartData(Canvas canvas, int x, int y) {
        mSchemePaint.setColor(colorHeart);
        int offsetX=dipToPx(getContext(),offsetValue+(widthValue+margin)*3);
        int offsetY=dipToPx(getContext(),22);
        int sideOffsetY=dipToPx(getContext(),8);
        int dayWidth=dipToPx(getContext(),widthValue);
        canvas.drawRect(x + offsetX,y + offsetY, x + offsetX+dayWidth, y + mItemHeight - sideOffsetY, mSchemePaint);

    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // Days outside the shown month get no background, number or bars.
        if (!calendar.isCurrentMonth()){
            return;
        }

        float mTextBaseLine = this.mTextBaseLine;

        int dpOffset = dipToPx(getContext(), 1);
        Rect rect = new Rect();
        mCurMonthTextPaint.getTextBounds(String.valueOf(calendar.getDay()), 0, String.valueOf(calendar.getDay()).length(), rect);
        int textHei= rect.height();
        int textWidth=rect.width();
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // The block is 5 dp smaller than the cell in each direction and centered. At density 2
        // with a 150 px cell width: textW 10, backgroundX 140, so the block runs from x+5 to
        // x+145.
        int textW=dipToPx(getContext(),5);
        int backgroundX=mItemWidth-textW;
        int backgroundY=mItemHeight-textW;

        Rect backRect=new Rect();
        backRect.left=cx-backgroundX/2;
        backRect.right=cx+backgroundX/2;
        backRect.top=cy-backgroundY/2;
        backRect.bottom=cy+backgroundY/2;

        canvas.drawRect(backRect,mRingPaint);

        // The number sits textW plus half its width from the left edge, with its baseline textW
        // plus its height below the top.
        canvas.drawText(String.valueOf(calendar.getDay()),
                x  +textWidth/2 +textW,
                y + textHei  +textW ,
                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        // Key is the year, then the zero-padded month and day joined by dots, so month 3 becomes
        // 03; a map entry stored in any other format finds no match and no bars are drawn.
        String dateFormat=String.format("%02d", calendar.getMonth());
        String dateDayFormat = String.format("%02d", calendar.getDay());
        String date=calendar.getYear()+"."+dateFormat+"."+dateDayFormat;

        ExerciseRecodeData mCalendar=maps.get(date);

        if (mCalendar!=null){
            // Bars are filled, while the constructor left the paint as STROKE.
            mSchemePaint.setStyle(Paint.Style.FILL);
            // Each flag is checked on its own, so a day can show any mix of the four bars; steps
            // and sleep draw on any non-zero status, exercise and heart only on 1.
            if (mCalendar.getStepStatus()!=0){
                drawStepData(canvas,x, y, mCalendar.getStepStatus());
            }

            if (mCalendar.getExercise()==1){
                drawSportData(canvas,x, y);
            }

            if (mCalendar.getSleepStatus()!=0){
                drawSleepData(canvas,x, y, mCalendar.getSleepStatus());
            }


            if (mCalendar.getHeartStatus()==1){
                drawHeartData(canvas,x, y);
            }


        }
    }

    /**
     * Rounds half up: 5 dp at density 1.5 is 7.5 + 0.5, giving 8 px.
     */
    private static int dipToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }


}
