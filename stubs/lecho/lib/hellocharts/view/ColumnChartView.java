// Stand-in for lecho.lib.hellocharts.view.ColumnChartView (hellocharts fork): keeps its ColumnChartData, draws columns (stacked or side by side), the background band and blood-pressure ranges, and reports taps on a column.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.List;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ColumnValue;
import lecho.lib.hellocharts.model.Viewport;

public class ColumnChartView extends AbstractChartView {
    public interface onItemClickListener {
        void onItemClick(int colum, int heightDp);
    }

    private ColumnChartData data = new ColumnChartData(null);
    private onItemClickListener listener;

    public ColumnChartView(Context context) {
        super(context);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnChartData(ColumnChartData data) {
        this.data = data != null ? data : new ColumnChartData(null);
        dataChanged();
    }

    public ColumnChartData getColumnChartData() {
        return data;
    }

    public void setonItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected AbstractChartData chartData() {
        return data;
    }

    private float top(int column) {
        float sum = 0, max = 0;
        for (ColumnValue v : data.getColumns().get(column).getValues()) {
            sum += v.getValue();
            max = Math.max(max, v.getValue());
        }
        return data.stacked ? sum : max;
    }

    @Override
    protected void computeMaxViewport(Viewport v) {
        int n = Math.max(data.getColumns().size(), data.bpValues.size());
        v.left = -0.5f;
        v.right = Math.max(n, 1) - 0.5f;
        v.bottom = 0;
        v.top = 0;
        for (int i = 0; i < data.getColumns().size(); i++) v.top = Math.max(v.top, top(i));
        for (BpValue bp : data.bpValues) v.top = Math.max(v.top, bp.getHighValue());
        if (v.top == 0) v.top = 1;
    }

    private float width() {
        return data.fillRatio * (px(1) - px(0));
    }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (data.bgValue > 0) {
            paint.setColor(data.bgColor);
            canvas.drawRect(content.left, py(data.bgValue), content.right, py(0), paint);
        }
        float w = width();
        for (int i = 0; i < data.getColumns().size(); i++) {
            List<ColumnValue> values = data.getColumns().get(i).getValues();
            float left = px(i) - w / 2, base = 0, sub = data.stacked || values.isEmpty() ? w : w / values.size();
            for (int j = 0; j < values.size(); j++) {
                ColumnValue v = values.get(j);
                paint.setColor(v.getColor());
                float l = data.stacked ? left : left + j * sub;
                canvas.drawRect(l, py(base + v.getValue()), l + sub, py(base), paint);
                if (data.stacked) base += v.getValue();
            }
        }
        paint.setColor(Color.rgb(0xFC, 0x32, 0x59));
        for (int i = 0; i < data.bpValues.size(); i++) {
            BpValue bp = data.bpValues.get(i);
            canvas.drawRect(px(i) - w / 2, py(bp.getHighValue()), px(i) + w / 2, py(bp.getLowValue()), paint);
        }
    }

    @Override
    protected void onTap(float x, float y) {
        float w = currentViewport.right - currentViewport.left;
        if (listener == null || content.width() <= 0 || w == 0) return;
        int column = Math.round(currentViewport.left + (x - content.left) / content.width() * w);
        if (column >= 0 && column < data.getColumns().size()) {
            listener.onItemClick(column, (int) ((py(0) - py(top(column))) / density));
        }
    }
}
