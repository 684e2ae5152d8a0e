// Stand-in for lecho.lib.hellocharts.gesture.ZoomType (hellocharts fork): the zoom directions a chart allows.
package lecho.lib.hellocharts.gesture;

public enum ZoomType {
    HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL
}
