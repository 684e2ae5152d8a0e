/*
 * Base for the single-stage sleep bars. Each subclass only fixes the fill colour, and
 * setDataSource stores the minutes and redraws.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// A stage's minutes as a rounded bar over a grey track; the track holds 600 minutes, as in
// AllSleepView.
abstract class SleepStageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int color;
    private int minutes;

    SleepStageView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        this.color = color;
    }

    public void setDataSource(int minutes) {
        this.minutes = minutes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFF19424F);
        canvas.drawRoundRect(rect, r, r, paint);
        // The fill reuses the track's rect and corner radius. Example: 300 minutes on a 200 px
        // track fill 100 px, and anything over 600 fills the whole track.
        rect.right = getWidth() * Math.min(minutes, 600) / 600f;
        paint.setColor(color);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
