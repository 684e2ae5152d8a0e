/*
 * Draws each day cell of a single-row week calendar for the library's WeekView, adding marks for
 * days found in healthmaps. The constructor reads pixel sizes from dimension resources, prepares
 * the paints and scales two icons once, so drawing a cell only resets rectangles and colors.
 * onDrawText builds a zero-padded date key and looks up that day's WomenHealth entry. It then
 * draws the background, outlines, dot and icons, and finally the day number on top. onDrawSelected
 * and onDrawScheme draw nothing.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.haibin.calendarview.WomenHealth;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.Utils;

import java.util.Objects;

public class WomenHealthWeekView extends WeekView {
    private final Paint mRingPaint = new Paint();
    private final Paint mRingPainter = new Paint();
    private final Paint select = new Paint();
    private final Paint Yiyunqiselect = new Paint();
    private final Paint YiyunqiCircle = new Paint();
    private final Paint WHITEPain = new Paint();
    private final Paint imgPaint = new Paint();
    private Bitmap Startbitmap=null,Editbitmap=null;
    private final RectF rectFback = new RectF();
    private final RectF rectFWHITEback = new RectF();
    private final Context mContext;
    private int mRadius;
    /**
     * Pixel sizes read once in the constructor; Startbitmapwith holds half the scaled start icon's
     * width, used for centering it.
     */
    float paddingleftright,paddingtopbottom,Startbitmapwith,padding,myRadius,mybottom,YiyunqiRadius;
    float baselineYinfo;
    float Editbitmapright;
    public WomenHealthWeekView(Context context) {
        super(context);
        mContext = context;
        // getDimension returns density-scaled pixels as floats, so these paddings keep fractional
        // values until onDrawText casts the rectangle edges to int.
        paddingleftright = mContext.getResources().getDimension(R.dimen.dp_1_5);
        paddingtopbottom = mContext.getResources().getDimension(R.dimen.dp_4_5);
        padding = mContext.getResources().getDimension(R.dimen.dp_2_5);
        myRadius = mContext.getResources().getDimension(R.dimen.dp_4);
        mybottom = mContext.getResources().getDimension(R.dimen.dp_3);
        YiyunqiRadius = mContext.getResources().getDimension(R.dimen.dp_2);
        baselineYinfo = mContext.getResources().getDimension(R.dimen.dp_1);
        Editbitmapright = mContext.getResources().getDimension(R.dimen.dp_8);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#0A6A60"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(YiyunqiRadius);

        mRingPainter.setStyle(Paint.Style.FILL);
        mRingPainter.setAntiAlias(true);
        imgPaint.setAntiAlias(true);

        // The stroke paints use paddingleftright as their width, the same inset applied to each
        // side of the cell rectangle, so half the stroke stays inside the cell.
        WHITEPain.setStyle(Paint.Style.STROKE);
        WHITEPain.setAntiAlias(true);
        WHITEPain.setColor(Color.WHITE);
        WHITEPain.setStrokeWidth(paddingleftright);

        select.setStyle(Paint.Style.STROKE);
        select.setAntiAlias(true);
        select.setStrokeWidth(paddingleftright);
        select.setColor(Color.parseColor("#FF6673"));

        Yiyunqiselect.setAntiAlias(true);
        Yiyunqiselect.setColor(Color.parseColor("#FF6673"));
        Yiyunqiselect.setStrokeWidth(paddingleftright);
        Yiyunqiselect.setStyle(Paint.Style.STROKE);

        YiyunqiCircle.setStyle(Paint.Style.FILL);
        YiyunqiCircle.setColor(Color.parseColor("#B02CF9"));
        YiyunqiCircle.setAntiAlias(true);


        // requireNonNull makes a missing drawable fail here with a NullPointerException rather
        // than during drawing; each icon is then scaled to a fixed square size.
        Startbitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context,
                R.drawable.healthwomen_start)));
        Startbitmap= Bitmap.createScaledBitmap(Startbitmap, getResources().getDimensionPixelSize(R.dimen.dp_32), getResources().getDimensionPixelSize(R.dimen.dp_32),true);

        Editbitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context,
                R.drawable.healthwomen_paint)));
        Editbitmap= Bitmap.createScaledBitmap(Editbitmap, getResources().getDimensionPixelSize(R.dimen.dp_8), getResources().getDimensionPixelSize(R.dimen.dp_8),true);

        // Integer division of the width: a 96 px icon gives 48, so drawing at cx-48, cy-48 centers
        // it on the cell.
        Startbitmapwith = Startbitmap.getWidth() /2;
    }
    @Override
    protected void onPreviewHook() {
    }

    /**
     * Draws nothing, because selection outlines are painted in onDrawText from its isSelected
     * flag; returns false only for the current day.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return !calendar.isCurrentDay();
    }

    /**
     * Draws nothing; hasScheme only chooses the text paint in onDrawText.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Raises the library's text baseline by baselineYinfo; no y offset is added because the
        // week view is a single row.
        float mTextBaseLineWeek = mTextBaseLine - baselineYinfo;
        // With x = 100 and mItemWidth = 60, cx is 130; cy is half the row height because each cell
        // spans the full height.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        // The key is year-MM-DD with month and day zero-padded, so month 3 and day 7 end in
        // "-03-07"; a day absent from healthmaps leaves healthwomen null and skips all marks.
        String key= calendar.getYear()+"-"+String.format("%02d",calendar.getMonth())+"-"+String.format("%02d",calendar.getDay());
        WomenHealth healthwomen = healthmaps.get(key.trim());
        if(healthwomen!=null){
            // The cell is inset by paddingleftright horizontally and paddingtopbottom vertically;
            // with the numbers above, left is 100 + paddingleftright and right is 160 -
            // paddingleftright, truncated to int.
            int left = (int) (cx-mItemWidth/2 + paddingleftright);
            int bottom = (int) (cy + (mItemHeight / 2) - paddingtopbottom);
            int top = (int) (cy - (mItemHeight / 2) + paddingtopbottom);
            int right = (int) (cx + mItemWidth /2 - paddingleftright);
            rectFback.set(left, top, right, bottom);
            // The fill is drawn first in the entry's own color; for a selected day a white outline
            // inset by padding follows, so the selection shows inside the fill.
            if(healthwomen.getYuejinqi()){
                mRingPainter.setColor(healthwomen.getColor());
                canvas.drawRoundRect(rectFback, myRadius, myRadius, mRingPainter);
                if(isSelected){
                    rectFWHITEback.set(left+ padding, top+ padding, right- padding, bottom- padding);
                    canvas.drawRoundRect(rectFWHITEback, padding, padding, WHITEPain);
                }
            }else{
                // Without a fill, selection is shown as a plain outline on the cell rectangle.
                if(isSelected){
                    canvas.drawRoundRect(rectFback, myRadius, myRadius, select);
                }
            }
            // Each later flag draws over earlier marks, so a selected day with several flags gets
            // the same outline redrawn; the dot sits mybottom above the rectangle's bottom edge.
            if(healthwomen.getYiyunqi()){
                if(isSelected){
                    canvas.drawRoundRect(rectFback, myRadius, myRadius, Yiyunqiselect);
                }
                canvas.drawCircle(cx, bottom - mybottom, YiyunqiRadius,YiyunqiCircle);
            }
            if(healthwomen.getPailuanqi()){
                if(isSelected){
                    canvas.drawRoundRect(rectFback, myRadius, myRadius, Yiyunqiselect);
                }
                canvas.drawBitmap(Startbitmap,cx-Startbitmapwith,cy-Startbitmapwith,imgPaint);
            }
            // The edit icon's top-left lands Editbitmapright in from the right edge and the same
            // distance below the top, so an icon as wide as that offset ends at the right edge.
            if(healthwomen.getEdidt()){
                canvas.drawBitmap(Editbitmap,right-Editbitmapright,top+Editbitmapright,imgPaint);
            }
        }
        // The text is drawn last so it stays above the fills and icons; because && binds tighter
        // than ||, white scheme text is used when hasScheme is true or the entry has the Yuejinqi
        // or Pailuanqi flag.
        if (hasScheme ||healthwomen!=null&&(healthwomen.getYuejinqi()||healthwomen.getPailuanqi())) {
            mSchemeTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLineWeek, mSchemeTextPaint);
        } else {
            // The shared paint is recolored on every call because the previous cell may have left
            // another color; days outside the current month get the second color.
            mCurMonthTextPaint.setColor(calendar.isCurrentMonth() ? Color.parseColor("#1A1A1A") : Color.parseColor("#301A1A1A"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLineWeek, mCurMonthTextPaint);
        }
    }



}
