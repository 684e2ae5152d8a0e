// Stand-in for lecho.lib.hellocharts.model.Viewport (hellocharts fork): the data range a chart shows.
package lecho.lib.hellocharts.model;

public class Viewport {
    public float left, top, right, bottom;

    public Viewport() {
    }

    public Viewport(Viewport v) {
        set(v);
    }

    public void set(Viewport v) {
        left = v.left;
        top = v.top;
        right = v.right;
        bottom = v.bottom;
    }
}
