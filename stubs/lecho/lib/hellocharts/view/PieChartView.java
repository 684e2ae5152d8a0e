// Stand-in for lecho.lib.hellocharts.view.PieChartView (hellocharts fork): keeps its PieChartData and draws the slices, the selected one pushed out, and the centre circle with its two texts.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.Viewport;

public class PieChartView extends AbstractChartView {
    private PieChartData data = new PieChartData(null);
    private int selected = -1;

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPieChartData(PieChartData data) {
        this.data = data != null ? data : new PieChartData(null);
        selected = -1;
        dataChanged();
    }

    public PieChartData getPieChartData() {
        return data;
    }

    public void selectValue(SelectedValue value) {
        selected = value.firstIndex;
        invalidate();
    }

    public void setChartRotationEnabled(boolean enabled) {
    }

    public void setValueSelectionEnabled(boolean enabled) {
    }

    @Override
    protected AbstractChartData chartData() {
        return data;
    }

    @Override
    protected void computeMaxViewport(Viewport v) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        float r = Math.min(content.width(), content.height()) / 2 - 4 * density, cx = content.centerX(), cy = content.centerY();
        float total = 0, angle = -90;
        for (ArcValue v : data.getValues()) total += v.getValue();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getValues().size() && total > 0; i++) {
            ArcValue v = data.getValues().get(i);
            float sweep = 360 * v.getValue() / total, out = i == selected ? 4 * density : 0;
            paint.setColor(v.getColor());
            canvas.drawArc(new RectF(cx - r - out, cy - r - out, cx + r + out, cy + r + out), angle + v.arcSpacing / 2f,
                    Math.max(0, sweep - v.arcSpacing), true, paint);
            angle += sweep;
        }
        if (!data.hasCenterCircle) return;
        paint.setColor(data.centerCircleColor);
        canvas.drawCircle(cx, cy, data.centerCircleWidth > 0 ? r - data.centerCircleWidth * density : r * 0.6f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        float sd = getResources().getDisplayMetrics().scaledDensity;
        if (data.centerText1 != null) {
            paint.setColor(data.centerText1Color);
            paint.setTextSize(data.centerText1FontSize * sd);
            paint.setTypeface(data.centerText1Typeface);
            canvas.drawText(data.centerText1, cx, data.centerText2 == null ? cy + paint.getTextSize() / 3 : cy, paint);
        }
        if (data.centerText2 != null) {
            paint.setColor(data.centerText2Color);
            paint.setTextSize(data.centerText2FontSize * sd);
            paint.setTypeface(data.centerText2Typeface);
            canvas.drawText(data.centerText2, cx, cy + paint.getTextSize() * 1.2f, paint);
        }
    }
}
