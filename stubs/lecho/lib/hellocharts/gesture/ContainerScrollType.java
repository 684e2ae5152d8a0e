// Stand-in for lecho.lib.hellocharts.gesture.ContainerScrollType (hellocharts fork): how a chart inside a scrolling container shares the drag.
package lecho.lib.hellocharts.gesture;

public enum ContainerScrollType {
    HORIZONTAL, VERTICAL, HORIZONTAL_IN_ScrollView
}
