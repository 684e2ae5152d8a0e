// Stand-in for com.haibin.calendarview.BaseView (calendarview fork): draws a grid of days through the subclass hooks and reports taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = text(0xFF111111), mOtherMonthTextPaint = text(0xFFE1E1E1),
            mSchemeTextPaint = text(0xFF111111), mSelectTextPaint = text(Color.WHITE);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG), mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    protected Map<String, ExerciseRecodeData> maps = new HashMap<>();
    protected Map<String, WomenHealth> healthmaps = new HashMap<>();
    CalendarView host;
    List<Calendar> items = new ArrayList<>();
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            p.setTextSize(16 * d);
        }
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setColor(0x80CFCFCF);
        mItemHeight = (int) (56 * d);
    }

    private static Paint text(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        return p;
    }

    protected void onPreviewHook() {
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mItemWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (items.size() + 6) / 7 * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            Calendar scheme = host.schemes.get(c.toString());
            if (scheme != null) {
                c.setScheme(scheme.getScheme());
                c.setSchemeColor(scheme.getSchemeColor());
            }
            boolean selected = c.sameDay(host.selected);
            int x = i % 7 * mItemWidth, y = i / 7 * mItemHeight;
            if (scheme != null) {
                if (!selected || drawSelected(canvas, c, x, y, true)) {
                    mSchemePaint.setColor(c.getSchemeColor() != 0 ? c.getSchemeColor() : 0xFFEFEFEF);
                    drawScheme(canvas, c, x, y);
                }
            } else if (selected) {
                drawSelected(canvas, c, x, y, false);
            }
            drawDay(canvas, c, x, y, scheme != null, selected);
        }
    }

    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /**
     * Only taps are handled; swiping does not page months as the library's pager does, so paging
     * goes through scrollToNext and scrollToPre.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0
                && Math.abs(e.getX() - downX) < mItemWidth / 2f && Math.abs(e.getY() - downY) < mItemHeight / 2f) {
            int col = Math.min(6, (int) (downX / mItemWidth)), index = (int) (downY / mItemHeight) * 7 + col;
            if (index >= 0 && index < items.size()) {
                host.select(items.get(index), true, col, col * mItemWidth, (index / 7 + 1) * mItemHeight);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
