/*
 * Lays out nested lists of sleep runs as one timeline. setDataSource flattens them and sums their
 * counts, and onDraw gives each run a width in proportion to its count. Touches map an x back to a
 * run through the same running sum, so drawing and lookup must walk runs in the same order.
 * clearView empties the view and stops touch reporting.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallelin.jclife.model.Sleepfordata;

import java.util.ArrayList;
import java.util.List;

// The night's stages as bars laid end to end by length: awake on the top row, then REM, light and
// deep at the bottom. Touching a bar reports its run; lifting the finger reports null.
public class SleepView extends View {
    private static final int[] COLORS = {0xFFC25CFF, 0xFF00CC60, 0xFFFC7B3A, 0xFF76C4E8};
    /**
     * Row for each level index, where row 0 is the top one; a run's index must be 0 to 3, or both
     * arrays throw.
     */
    private static final int[] ROWS = {3, 2, 0, 1};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Sleepfordata> runs = new ArrayList<>();
    private Xylistener listener;
    private int total;

    public interface Xylistener {
        void ReadEcgData(Sleepfordata sleepfordata);
    }

    public SleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(List<List<Sleepfordata>> data, Xylistener listener, int duration) {
        runs.clear();
        int sum = 0;
        for (List<Sleepfordata> segment : data) {
            for (Sleepfordata run : segment) {
                runs.add(run);
                sum += run.getCount();
            }
        }
        this.listener = listener;
        // total is at least duration, so a night shorter than duration leaves empty space on the
        // right, where touches report null.
        total = Math.max(sum, duration);
        invalidate();
    }

    public void clearView() {
        runs.clear();
        listener = null;
        total = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until data arrive, which also avoids dividing by zero.
        if (total == 0) return;
        float perMinute = getWidth() / (float) total, rowHeight = getHeight() / 4f, x = 0;
        for (Sleepfordata run : runs) {
            int level = run.getIndex();
            paint.setColor(COLORS[level]);
            float w = run.getCount() * perMinute;
            canvas.drawRect(x, ROWS[level] * rowHeight, x + w, (ROWS[level] + 1) * rowHeight, paint);
            x += w;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || total == 0) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.ReadEcgData(null);
        } else {
            listener.ReadEcgData(runAt(event.getX()));
        }
        return true;
    }

    private Sleepfordata runAt(float x) {
        // Example: width 400, total 480 and x 200 give minute 240; with runs of 100 and 200, the
        // second run (ending at 300) is returned.
        float minute = x / getWidth() * total;
        int end = 0;
        for (Sleepfordata run : runs) {
            end += run.getCount();
            if (minute < end) return run;
        }
        return null;
    }
}
