// Stand-in for lecho.lib.hellocharts.model.ColumnValue (hellocharts fork): one coloured part of a column.
package lecho.lib.hellocharts.model;

public class ColumnValue {
    private final float value;
    private final int color;

    public ColumnValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public ColumnValue setHasGradient(boolean hasGradient) {
        return this;
    }
}
