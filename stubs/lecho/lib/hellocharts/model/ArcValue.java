// Stand-in for lecho.lib.hellocharts.model.ArcValue (hellocharts fork): one slice of a pie chart.
package lecho.lib.hellocharts.model;

public class ArcValue {
    private final float value;
    private final int color;
    public int arcSpacing;

    public ArcValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public ArcValue setArcSpacing(int arcSpacing) {
        this.arcSpacing = arcSpacing;
        return this;
    }
}
