// Stand-in for lecho.lib.hellocharts.view.LineChartView (hellocharts fork): keeps its LineChartData and draws each line as straight segments, filled and with points as set.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

public class LineChartView extends AbstractChartView {
    private LineChartData data = new LineChartData();

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineChartData(LineChartData data) {
        this.data = data != null ? data : new LineChartData();
        dataChanged();
    }

    public LineChartData getLineChartData() {
        return data;
    }

    @Override
    protected AbstractChartData chartData() {
        return data;
    }

    @Override
    protected void computeMaxViewport(Viewport v) {
        v.left = v.bottom = Float.MAX_VALUE;
        v.right = v.top = -Float.MAX_VALUE;
        for (Line line : data.getLines()) {
            for (PointValue p : line.getValues()) {
                v.left = Math.min(v.left, p.getX());
                v.right = Math.max(v.right, p.getX());
                v.bottom = Math.min(v.bottom, p.getY());
                v.top = Math.max(v.top, p.getY());
            }
        }
        if (v.left > v.right) {
            v.left = v.bottom = 0;
            v.right = v.top = 1;
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (Line line : data.getLines()) {
            if (line.getValues().isEmpty()) continue;
            Path path = new Path();
            for (PointValue p : line.getValues()) {
                if (path.isEmpty()) path.moveTo(px(p.getX()), py(p.getY()));
                else path.lineTo(px(p.getX()), py(p.getY()));
            }
            paint.setColor(line.color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.strokeWidth * density);
            canvas.drawPath(path, paint);
            if (line.filled) {
                path.lineTo(px(line.getValues().get(line.getValues().size() - 1).getX()), content.bottom);
                path.lineTo(px(line.getValues().get(0).getX()), content.bottom);
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(line.areaTransparency);
                canvas.drawPath(path, paint);
            }
            if (line.hasPoints) {
                paint.setStyle(Paint.Style.FILL);
                for (PointValue p : line.getValues()) {
                    paint.setColor(line.pointColor(p.getY()));
                    canvas.drawCircle(px(p.getX()), py(p.getY()), line.pointRadius * density, paint);
                }
            }
        }
    }
}
