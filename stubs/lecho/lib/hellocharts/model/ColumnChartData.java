// Stand-in for lecho.lib.hellocharts.model.ColumnChartData (hellocharts fork): the columns of a column chart, with the fork's background band and blood-pressure ranges.
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ColumnChartData extends AbstractChartData {
    private final List<Column> columns;
    public float fillRatio = 0.75f, bgValue;
    public boolean stacked;
    public int bgColor;
    public List<BpValue> bpValues = new ArrayList<>();

    public ColumnChartData(List<Column> columns) {
        this.columns = columns != null ? columns : new ArrayList<Column>();
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setFillRatio(float fillRatio) {
        this.fillRatio = fillRatio;
    }

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    public void setBgChartColor(int color, float value) {
        bgColor = color;
        bgValue = value;
    }

    public void setBpValues(List<BpValue> bpValues) {
        this.bpValues = bpValues;
    }

    public void setMaxIndex(int maxIndex) {
    }

    public void setMaxStepBitmap(Bitmap bitmap) {
    }

    public void setHighBitmap(Bitmap bitmap) {
    }

    public void setLowBitmap(Bitmap bitmap) {
    }
}
