// Stand-in for lecho.lib.hellocharts.model.ValueShape (hellocharts fork): the shape of a line's points.
package lecho.lib.hellocharts.model;

public enum ValueShape {
    CIRCLE, ZALLELIN_circle
}
