// Stand-in for lecho.lib.hellocharts.model.Line (hellocharts fork): one line of a line chart; the fork's decoration bitmaps and gradients are taken but not drawn.
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Line {
    private List<PointValue> values = new ArrayList<>();
    public int color = Color.DKGRAY, pointColor, strokeWidth = 3, pointRadius = 6, areaTransparency = 64;
    public boolean filled, hasPoints = true;
    public int[] pointColors;
    public float[] colorRanges;

    public List<PointValue> getValues() {
        return values;
    }

    public Line setValues(List<PointValue> values) {
        this.values = values != null ? values : new ArrayList<PointValue>();
        return this;
    }

    public Line setColor(int color) {
        this.color = color;
        return this;
    }

    public Line setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public Line setAreaTransparency(int areaTransparency) {
        this.areaTransparency = areaTransparency;
        return this;
    }

    public Line setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }

    public Line setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
        return this;
    }

    public Line setPointColor(int pointColor) {
        this.pointColor = pointColor;
        return this;
    }

    public Line setPointColors(int[] pointColors) {
        this.pointColors = pointColors;
        return this;
    }

    public Line setColorRanges(float[] colorRanges) {
        this.colorRanges = colorRanges;
        return this;
    }

    public int pointColor(float y) {
        if (pointColors != null && colorRanges != null) {
            int i = 0;
            while (i < colorRanges.length && y >= colorRanges[i]) i++;
            return pointColors[Math.min(i, pointColors.length - 1)];
        }
        return pointColor != 0 ? pointColor : color;
    }

    public Line setCubic(boolean cubic) {
        return this;
    }

    public Line setShape(ValueShape shape) {
        return this;
    }

    public Line setHasLabelsOnlyForSelected(boolean b) {
        return this;
    }

    public Line setFormatter(SimpleValueFormatter formatter) {
        return this;
    }

    public Line setGradient(boolean gradient) {
        return this;
    }

    public Line setGradientColor(int[] colors) {
        return this;
    }

    public Line setGradientBitMap(Bitmap bitmap) {
        return this;
    }

    public Line setMaxBitmap(Bitmap bitmap) {
        return this;
    }

    public Line setMinBitmap(Bitmap bitmap) {
        return this;
    }

    public Line setGoBedBitmap(Bitmap bitmap) {
        return this;
    }

    public Line setUpBedBitmap(Bitmap bitmap) {
        return this;
    }

    public Line setGoBedList(List<Integer> list) {
        return this;
    }

    public Line setUpBedList(List<Integer> list) {
        return this;
    }

    public Line setMaxOffset(int offset) {
        return this;
    }

    public Line setIsother(boolean isOther) {
        return this;
    }
}
