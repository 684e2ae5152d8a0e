// Stand-in for lecho.lib.hellocharts.model.SelectedValue (hellocharts fork): which value of a chart is selected.
package lecho.lib.hellocharts.model;

public class SelectedValue {
    public final int firstIndex, secondIndex, thirdIndex;

    public SelectedValue(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
    }
}
