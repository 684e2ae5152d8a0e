// Stand-in for com.google.android.gms.fitness.data.DataSet (Google Fit): the data points of one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class DataSet {
    private final DataSource source;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataSource source) {
        this.source = source;
    }

    public static DataSet create(DataSource source) {
        return new DataSet(source);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(source.dataType);
    }

    public void add(DataPoint point) {
        if (point.endMillis <= 0 || point.startMillis > point.endMillis) throw new IllegalArgumentException("bad time interval");
        points.add(point);
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    public DataType getDataType() {
        return source.dataType;
    }

    public List<DataPoint> getDataPoints() {
        return points;
    }
}
