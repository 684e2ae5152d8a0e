// Stand-in for lecho.lib.hellocharts.model.PieChartData (hellocharts fork): the slices of a pie chart and its centre circle texts.
package lecho.lib.hellocharts.model;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class PieChartData extends AbstractChartData {
    private final List<ArcValue> values;
    public boolean hasCenterCircle;
    public int centerCircleColor = Color.TRANSPARENT, centerCircleWidth, centerText1Color = Color.BLACK,
            centerText2Color = Color.BLACK, centerText1FontSize = 42, centerText2FontSize = 16;
    public String centerText1, centerText2;
    public Typeface centerText1Typeface, centerText2Typeface;

    public PieChartData(List<ArcValue> values) {
        this.values = values != null ? values : new ArrayList<ArcValue>();
    }

    public List<ArcValue> getValues() {
        return values;
    }

    public void setHasCenterCircle(boolean hasCenterCircle) {
        this.hasCenterCircle = hasCenterCircle;
    }

    public void setCenterCircleColor(int color) {
        centerCircleColor = color;
    }

    public void setCenterCircleWidth(int width) {
        centerCircleWidth = width;
    }

    public void setCenterText1(String text) {
        centerText1 = text;
    }

    public void setCenterText1Color(int color) {
        centerText1Color = color;
    }

    public void setCenterText1FontSize(int size) {
        centerText1FontSize = size;
    }

    public void setCenterText1Typeface(Typeface typeface) {
        centerText1Typeface = typeface;
    }

    public void setCenterText2(String text) {
        centerText2 = text;
    }

    public void setCenterText2Color(int color) {
        centerText2Color = color;
    }

    public void setCenterText2FontSize(int size) {
        centerText2FontSize = size;
    }

    public void setCenterText2Typeface(Typeface typeface) {
        centerText2Typeface = typeface;
    }

    public void setHasLabelsOnlyForSelected(boolean b) {
    }
}
