/*
 * Draws a horizontal sleep bar along the bottom 15dp of the view, filled with coloured segments
 * laid end to end, with two tick marks labelled "5.5" and "9" above it. init fixes the bar
 * geometry once from the screen width, mapping 600 units onto the space between a left and a right
 * margin. setDataSource stores the segment list and a total capped at 600, then invalidates.
 * onDraw turns each segment's getIndex into a width and draws it. The total decides whether the
 * ticks and labels switch from the default colour to the highlight colour, and the rounded end
 * shapes come from drawables that drawableToBitmap rasterises for each segment.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Sleepfordata;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AllSleepView extends View {
    Paint back_ground;
    Paint linePaint;
    Paint linePaint2;
    Paint viewPaint;
    Paint textPaint;
    Paint textPaint2;
    /**
     * Segments in draw order; setDataSource swaps in the caller's list by reference, and onDraw
     * reads it on every redraw.
     */
    List<Sleepfordata> ALLdata = new ArrayList<>();
    //当前分段的起止坐标

    float startx;
    /**
     * Running x range of the segment being drawn; each segment after the first starts at the
     * previous endx, so the loop order decides the layout.
     */
    float endx;
    //背景(默认时)的长度起始位置记录,左边的边距
    float startX = 0;
    //背景(默认时)的终端位置记录，右边的边距
    float stopX = 0;
    //每一分钟对于view的长度
    float avgvalue;
    //睡眠总分钟数,上限600
    int fenzhong = 0;
    //达标时刻度线和文字的颜色
    int greencolor = Color.parseColor("#EAFF01");

    int defaultcolor=Color.parseColor("#19424f");

    //刻度线的宽度和高度
    float linewith;
    float lineheight;
    //睡眠条的总长度
    float allvalue;
    //自定义View需要得上下文
    Context context;
    int allX = 0;

    public AllSleepView(Context context) {
        super(context);
        this.context = context;
        init();


    }

    /**
     * Every constructor stores the context and calls init(). onDraw needs both.
     */
    public AllSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AllSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shaders are cleared on every paint before drawing, so only the flat colours set below
        // apply.
        back_ground.setShader(null);
        linePaint.setShader(null);
        linePaint2.setShader(null);
        textPaint.setShader(null);
        textPaint2.setShader(null);
        viewPaint.setShader(null);
        if (getWidth() > 0 && getHeight() > 0) {
            // The background track runs from startX to the screen width minus stopX, so it lines
            // up with the segment scale only when the view is as wide as the screen.
            RectF rectf = new RectF(startX,getHeight()-ScreenUtils.dip2px(context,15), ScreenUtils.getScreenWidth(context)-stopX, getHeight());
            canvas.drawRoundRect(rectf, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);
            if(ALLdata.size()>0){
                Bitmap bitmap;
                // A lone segment uses the sleep_one shape at width avgvalue times its index; e.g.
                // with avgvalue 1.25 and index 120 it is 150 px wide.
                if (1 == ALLdata.size()) {
                    int width = (int) (avgvalue * ALLdata.get(0).getIndex());
                    bitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.sleep_one), ALLdata.get(0).getColor(),context,width);
                    canvas.drawBitmap(bitmap, startX, getHeight()-ScreenUtils.dip2px(context,15), viewPaint);
                    bitmap.recycle();
                } else {
                    for (int i = 0; i < ALLdata.size(); i++) {
                        viewPaint.setColor(ALLdata.get(i).getColor());
                        if(i!=0){
                            startx=endx;
                            endx=startx+avgvalue*ALLdata.get(i).getIndex();
                        }else {
                            startx=startX;
                            endx=startx+avgvalue*ALLdata.get(i).getIndex();
                        }
                        // First and last segments are bitmaps of the left and right end shapes so
                        // the bar keeps rounded ends; middle segments are plain rectangles in the
                        // segment colour.
                        if(i==0||i==ALLdata.size()-1){
                            if(i==0){
                                bitmap=drawableToBitmap(context.getResources().getDrawable(R.drawable.sleep_left), ALLdata.get(i).getColor(),context,(int)(endx-startx));
                            }else {
                                bitmap=drawableToBitmap(context.getResources().getDrawable(R.drawable.sleep_right), ALLdata.get(i).getColor(),context,(int)(endx-startx));
                            }
                            canvas.drawBitmap(bitmap, startx, getHeight()-ScreenUtils.dip2px(context,15), viewPaint);
                            // Each bitmap is recycled right after drawing because a new one is
                            // created for every end segment on every draw.
                            bitmap.recycle();
                        }else {
                            RectF rectF=new RectF(startx,getHeight()-ScreenUtils.dip2px(context,15),endx,getHeight());
                            canvas.drawRect(rectF,viewPaint);
                        }

                    }
                }
            }
            if (ALLdata.size() > 0) {
                linePaint.setColor(defaultcolor);
                linePaint2.setColor(defaultcolor);
                textPaint.setColor(defaultcolor);
                textPaint2.setColor(defaultcolor);
                // Highlight rule: a total from 330 to 539 colours only the first tick and its
                // label, 540 or more colours both, and below 330 or with no data everything stays
                // default.
                if (fenzhong >= 330 && fenzhong < 540) {
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                } else if(fenzhong >= 540) {
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                    linePaint2.setColor(greencolor);
                    textPaint2.setColor(greencolor);
                }
            } else {
                linePaint.setColor(defaultcolor);
                linePaint2.setColor(defaultcolor);
                textPaint.setColor(defaultcolor);
                textPaint2.setColor(defaultcolor);
            }
            linePaint.setStrokeWidth(linewith);
            // Ticks sit 315 and 525 units right of startX and rise lineheight above the top edge
            // of the bar.
            canvas.drawLine(startX+avgvalue * 315,getHeight()-ScreenUtils.dip2px(context,15)-lineheight, startX+avgvalue * 315, getHeight()-ScreenUtils.dip2px(context,15), linePaint);
            canvas.drawLine(startX+avgvalue * 525,getHeight()-ScreenUtils.dip2px(context,15)-lineheight, startX+avgvalue * 525, getHeight()-ScreenUtils.dip2px(context,15), linePaint2);
            // Labels are centred on their ticks by subtracting half the glyph-bound width; the "9"
            // label is measured with textPaint but drawn with textPaint2, and both use the same
            // text size.
            canvas.drawText("5.5", startX+avgvalue*315- getTextWith(textPaint, "5.5") / 2f, ScreenUtils.dip2px(context,6.5f)/ 2f + ScreenUtils.dip2px(context,4), textPaint);
            canvas.drawText("9", startX+avgvalue*525- getTextWith(textPaint, "9") / 2f, ScreenUtils.dip2px(context,6.5f)/ 2f + ScreenUtils.dip2px(context,4), textPaint2);
        }

    }

    public static final Bitmap drawableToBitmap(Drawable drawable,int disablecolor,Context context,int width) {
        // Bitmap.createBitmap rejects a zero width, so a zero-width segment is still drawn 1dp
        // wide.
        if(width==0){
            width=ScreenUtils.dip2px(context,1);
        }
        // The drawable must be a GradientDrawable, or the cast throws; setColor recolours it
        // before it is rendered.
        GradientDrawable stateListDrawable=((GradientDrawable)drawable);
        stateListDrawable.setColor(disablecolor);

        // Shapes that are not opaque need an alpha channel, so they get ARGB_8888; fully opaque
        // ones fit in RGB_565.
        Bitmap.Config config = stateListDrawable.getOpacity() != PixelFormat.OPAQUE? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565;
        // Height matches the 15dp bar; the caller owns the returned bitmap and recycles it after
        // drawing.
        Bitmap bitmap = Bitmap.createBitmap(width, ScreenUtils.dip2px(context,15),config);
        Canvas canvas = new Canvas(bitmap);
        stateListDrawable.setBounds(0, 0, width, ScreenUtils.dip2px(context,15));
        stateListDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * index is the total used for the tick colours and is capped at 600, e.g. 700 becomes 600; the
     * list is stored as given, not copied.
     */
    public void setDataSource(int index, List<Sleepfordata> Sleepdata) {
        ALLdata.clear();
        fenzhong = 0;
        fenzhong = index >= 600 ? 600 : index;
        ALLdata = Sleepdata;
        invalidate();

    }

    private void init() {
        // Geometry is fixed once from the screen width; if dip2px returns 60 and 270 on a 1080 px
        // screen, the bar is 750 px and avgvalue is 750 / 600 = 1.25 px per unit.
        startX = ScreenUtils.dip2px(context, 20);
        stopX = ScreenUtils.dip2px(context, 90);
        linewith = ScreenUtils.dip2px(context, 0.5f);
        lineheight = ScreenUtils.dip2px(context, 6);
        allvalue = ScreenUtils.getScreenWidth(context) - (startX + stopX);
        avgvalue = (ScreenUtils.getScreenWidth(context) - (startX + stopX)) / 600f;
        back_ground = new Paint();
        back_ground.setColor(Color.parseColor("#ff19424f"));
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#ff19424f"));
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint2 = new Paint();
        linePaint2.setColor(Color.parseColor("#ff19424f"));
        linePaint2.setDither(true);
        linePaint2.setAntiAlias(true);
        viewPaint = new Paint();
        viewPaint.setColor(defaultcolor);
        linePaint2.setDither(true);
        viewPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#19424f"));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ScreenUtils.dip2px(context, 9));
        textPaint2 = new Paint();
        textPaint2.setColor(Color.parseColor("#19424f"));
        textPaint2.setDither(true);
        textPaint2.setAntiAlias(true);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextSize(ScreenUtils.dip2px(context, 9));
    }

    /**
     * Returns the tight glyph-bounds width from getTextBounds, which can be narrower than the
     * text's advance width.
     */
    private static int getTextWith(Paint p, String text) {
        p.measureText(text);
        Rect rect = new Rect();
        p.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }
}
