// Stand-in for lecho.lib.hellocharts.model.LineChartData (hellocharts fork): the lines of a line chart; the fork's background bitmap is taken but not drawn.
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class LineChartData extends AbstractChartData {
    private List<Line> lines = new ArrayList<>();

    public LineChartData() {
    }

    public LineChartData(List<Line> lines) {
        setLines(lines);
    }

    public List<Line> getLines() {
        return lines;
    }

    public LineChartData setLines(List<Line> lines) {
        this.lines = lines != null ? lines : new ArrayList<Line>();
        return this;
    }

    public void setBitmap(Bitmap bitmap) {
    }
}
