// Stand-in for lecho.lib.hellocharts.model.AbstractChartData (hellocharts fork): the axes and label style every chart's data has.
package lecho.lib.hellocharts.model;

public abstract class AbstractChartData {
    public Axis axisXBottom, axisYLeft, axisYRight;

    public void setAxisXBottom(Axis axis) {
        axisXBottom = axis;
    }

    public void setAxisYLeft(Axis axis) {
        axisYLeft = axis;
    }

    public void setAxisYRight(Axis axis) {
        axisYRight = axis;
    }

    /**
     * Empty here; hellocharts keeps both label settings for drawing.
     */
    public void setValueLabelBackgroundEnabled(boolean enabled) {
    }

    public void setValueLabelTextSize(int size) {
    }
}
