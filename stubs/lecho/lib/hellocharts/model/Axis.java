// Stand-in for lecho.lib.hellocharts.model.Axis (hellocharts fork): an axis with its marks, lines and text style.
package lecho.lib.hellocharts.model;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class Axis {
    public List<AxisValue> values = new ArrayList<>();
    public boolean hasLines, hasAxisLines = true;
    public int textSize = 12, maxLabelChars = 3, lineColor = Color.LTGRAY, textColor = Color.GRAY;
    public int[] customColors;
    public Typeface typeface;

    public Axis setValues(List<AxisValue> values) {
        this.values = values;
        return this;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public Axis setHasAxisLines(boolean hasAxisLines) {
        this.hasAxisLines = hasAxisLines;
        return this;
    }

    public Axis setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public Axis setMaxLabelChars(int maxLabelChars) {
        this.maxLabelChars = maxLabelChars;
        return this;
    }

    public Axis setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Axis setDashPath(boolean dashPath) {
        return this;
    }

    public Axis setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public Axis setCustomColors(int[] customColors) {
        this.customColors = customColors;
        return this;
    }

    public Axis setScale(float scale) {
        return this;
    }
}
