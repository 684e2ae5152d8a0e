// Stand-in for lecho.lib.hellocharts.model.AxisValue (hellocharts fork): one labelled mark on an axis.
package lecho.lib.hellocharts.model;

public class AxisValue {
    private final float value;
    private char[] label;

    public AxisValue(float value) {
        this(value, null);
    }

    public AxisValue(float value, char[] label) {
        this.value = value;
        this.label = label;
    }

    public AxisValue setLabel(char[] label) {
        this.label = label;
        return this;
    }

    public float getValue() {
        return value;
    }

    public String getLabelText() {
        return label != null ? new String(label) : String.valueOf(Math.round(value));
    }
}
