// Stand-in for com.github.zagum.expandicon.ExpandIconView: a chevron that switches between pointing down (more) and up (less).
package com.github.zagum.expandicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ExpandIconView extends View {
    public static final int MORE = 0, LESS = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = MORE;

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Flips at once with no animation, whereas the library animates the chevron between the two
     * states.
     */
    public void switchState() {
        state = state == MORE ? LESS : MORE;
        invalidate();
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), d = (state == MORE ? 1 : -1) * h / 6;
        canvas.drawLine(w / 4, h / 2 - d, w / 2, h / 2 + d, paint);
        canvas.drawLine(w / 2, h / 2 + d, w * 3 / 4, h / 2 - d, paint);
    }
}
