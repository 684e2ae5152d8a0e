// Stand-in for lecho.lib.hellocharts.model.PointValue (hellocharts fork): one point of a line.
package lecho.lib.hellocharts.model;

public class PointValue {
    private float x, y;

    public PointValue() {
    }

    public PointValue(float x, float y) {
        set(x, y);
    }

    public PointValue set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
