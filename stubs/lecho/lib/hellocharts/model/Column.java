// Stand-in for lecho.lib.hellocharts.model.Column (hellocharts fork): one column of a column chart; the fork's label and bitmap options are taken but not drawn.
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Column {
    private final List<ColumnValue> values;

    public Column(List<ColumnValue> values) {
        this.values = values != null ? values : new ArrayList<ColumnValue>();
    }

    public List<ColumnValue> getValues() {
        return values;
    }

    public Column setHasLabels(boolean hasLabels) {
        return this;
    }

    public Column setHasLabelsOnlyForSelected(boolean b) {
        return this;
    }

    public void setHasRectF(boolean hasRectF) {
    }

    public void setIsshowinfo(boolean showInfo) {
    }

    public void setBitmap(Bitmap bitmap) {
    }
}
