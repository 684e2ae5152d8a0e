/*
 * Draws each day cell of a month grid for the library's MonthView, painting marks for days found
 * in healthmaps, with every position offset by the cell's top y. The constructor reads pixel
 * sizes, configures the paints, puts the view on a software layer and scales two icons once. For
 * each cell, onDrawText looks up the day by a zero-padded date key. It draws the background,
 * outlines, dot and icons in a fixed order and ends with the day number. The selected and scheme
 * hooks draw nothing.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.WomenHealth;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.Utils;

import java.util.Objects;

public class WomenhealthMonthView extends MonthView {
    private final Paint mRingPaint = new Paint();
    private final Paint mRingPainter = new Paint();
    private final Paint select = new Paint();
    private final Paint Yiyunqiselect = new Paint();
    private final Paint YiyunqiCircle = new Paint();
    private final Paint WHITEPain = new Paint();
    private final Paint imgPaint = new Paint();
    /**
     * Icons and rectangles are package-visible here; rectFback and rectFWHITEback are overwritten
     * for every cell, so no rectangle is allocated while drawing.
     */
    Bitmap Startbitmap=null,Editbitmap=null;
    RectF rectFback = new RectF();
    RectF rectFWHITEback = new RectF();
    private final Context mContext;
    private int mRadius;
    float paddingleftright,paddingtopbottom,Startbitmapwith,padding,myRadius,mybottom,YiyunqiRadius;
    float baselineYinfo;
    float Editbitmapright;
    public WomenhealthMonthView(Context context) {
        super(context);
        mContext = context;
        // Float pixel values from dimension resources, kept until onDrawText casts the rectangle
        // edges to int.
        paddingleftright = mContext.getResources().getDimension(R.dimen.dp_1_5);
        paddingtopbottom = mContext.getResources().getDimension(R.dimen.dp_4_5);
        padding = mContext.getResources().getDimension(R.dimen.dp_2_5);
        myRadius = mContext.getResources().getDimension(R.dimen.dp_4);
        mybottom = mContext.getResources().getDimension(R.dimen.dp_3);
        YiyunqiRadius = mContext.getResources().getDimension(R.dimen.dp_2);
        baselineYinfo = mContext.getResources().getDimension(R.dimen.dp_1);
        Editbitmapright = mContext.getResources().getDimension(R.dimen.dp_8);
        // Each setLayerType call renders this view through a software layer and passes the given
        // paint as the layer paint; the call is repeated after each paint is configured.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#0A6A60"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(YiyunqiRadius);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);

        mRingPainter.setStyle(Paint.Style.FILL);
        mRingPainter.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPainter);
        imgPaint.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, imgPaint);
        WHITEPain.setStyle(Paint.Style.STROKE);
        WHITEPain.setAntiAlias(true);
        WHITEPain.setColor(Color.WHITE);
        WHITEPain.setStrokeWidth(paddingleftright);

        setLayerType(View.LAYER_TYPE_SOFTWARE, WHITEPain);

        select.setStyle(Paint.Style.STROKE);
        select.setAntiAlias(true);
        select.setStrokeWidth(paddingleftright);
        select.setColor(Color.parseColor("#FF6673"));

        setLayerType(View.LAYER_TYPE_SOFTWARE, select);
        Yiyunqiselect.setAntiAlias(true);
        Yiyunqiselect.setColor(Color.parseColor("#FF6673"));
        Yiyunqiselect.setStrokeWidth(paddingleftright);
        Yiyunqiselect.setStyle(Paint.Style.STROKE);

        setLayerType(View.LAYER_TYPE_SOFTWARE, Yiyunqiselect);
        YiyunqiCircle.setStyle(Paint.Style.FILL);
        YiyunqiCircle.setColor(Color.parseColor("#B02CF9"));
        YiyunqiCircle.setAntiAlias(true);

        setLayerType(View.LAYER_TYPE_SOFTWARE, YiyunqiCircle);


        // A missing drawable throws a NullPointerException during construction; the start icon is
        // scaled to a 32dp square and the edit icon to an 8dp square.
        Startbitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context,
                R.drawable.healthwomen_start)));
        Startbitmap= Bitmap.createScaledBitmap(Startbitmap, getResources().getDimensionPixelSize(R.dimen.dp_32), getResources().getDimensionPixelSize(R.dimen.dp_32),true);

        Editbitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context,
                R.drawable.healthwomen_paint)));
        Editbitmap= Bitmap.createScaledBitmap(Editbitmap, getResources().getDimensionPixelSize(R.dimen.dp_8), getResources().getDimensionPixelSize(R.dimen.dp_8),true);

        // Half the start icon's width, from integer division, used to center the icon on the cell.
        Startbitmapwith = Startbitmap.getWidth() /2;

    }

    @Override
    protected void onPreviewHook() {

    }

    /**
     * Returns true for every day except today and draws nothing; selection marks come from
     * onDrawText.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return !calendar.isCurrentDay();
    }

    /**
     * Empty; hasScheme only affects which text paint onDrawText uses.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Both the baseline and cy add the cell's top y, so a third-row cell with mItemHeight 50
        // has y = 100 and cy = 125.
        float mTextBaseLineWeek = mTextBaseLine + y - baselineYinfo;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Same key layout as the week row: month 12 and day 1 end in "-12-01". With no entry, only
        // the day number is drawn.
        String key= calendar.getYear()+"-"+String.format("%02d",calendar.getMonth())+"-"+String.format("%02d",calendar.getDay());
        WomenHealth healthwomen = healthmaps.get(key.trim());
        if(healthwomen!=null){
            // With x = 0, y = 100, mItemWidth 60 and mItemHeight 50, the rectangle spans x from
            // paddingleftright to 60 - paddingleftright and y from 100 + paddingtopbottom to 150 -
            // paddingtopbottom.
            int left = (int) (cx - mItemWidth / 2 + paddingleftright);
            int bottom = (int) (cy + (mItemHeight / 2) - paddingtopbottom);
            int top = (int) (cy - (mItemHeight / 2) + paddingtopbottom);
            int right = (int) (cx + mItemWidth /2 - paddingleftright);
            rectFback.set(left, top, right, bottom);
            // The day's color is set on the shared fill paint just before use; the white selection
            // outline sits inside the fill, inset and rounded by padding.
            if(healthwomen.getYuejinqi()){
                mRingPainter.setColor(healthwomen.getColor());
                canvas.drawRoundRect(rectFback, myRadius, myRadius, mRingPainter);
                if(isSelected){
                    rectFWHITEback.set(left+ padding, top+ padding, right- padding, bottom- padding);
                    canvas.drawRoundRect(rectFWHITEback, padding, padding, WHITEPain);
                }
            }else{
                // A day without a fill shows selection as a stroke along the cell rectangle.
                if(isSelected){
                    canvas.drawRoundRect(rectFback, myRadius, myRadius, select);
                }

            }
            // The flags are checked independently, so one day can get the dot, the centered start
            // icon and the same outline drawn more than once.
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
            // Unlike the week view, the edit icon is moved paddingtopbottom further in from both
            // the top and the right edge, beyond the Editbitmapright offset.
            if(healthwomen.getEdidt()){
                canvas.drawBitmap(Editbitmap,right-paddingtopbottom-Editbitmapright,top+paddingtopbottom,imgPaint);
            }
        }
        // Drawn after every mark so the number stays visible; white scheme text is used for
        // hasScheme or for the Yuejinqi or Pailuanqi flags.
        if (hasScheme ||healthwomen!=null&&(healthwomen.getYuejinqi()||healthwomen.getPailuanqi())) {
            mSchemeTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLineWeek, mSchemeTextPaint);
        } else {
            // Other days use the current-month text paint, recolored on every call because it is
            // shared across cells; days outside the shown month get the second color.
            mCurMonthTextPaint.setColor(calendar.isCurrentMonth() ? Color.parseColor("#FFFFFF") :Color.parseColor("#54FFFFFF"));

            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLineWeek, mCurMonthTextPaint);
        }
    }
}
