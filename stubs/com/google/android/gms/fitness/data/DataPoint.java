// Stand-in for com.google.android.gms.fitness.data.DataPoint (Google Fit): the values of a data type over a time interval.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    final DataType dataType;
    final Value[] values;
    long startMillis, endMillis;

    DataPoint(DataType dataType) {
        this.dataType = dataType;
        values = new Value[dataType.fields.length];
        for (int i = 0; i < values.length; i++) values[i] = new Value();
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startMillis = unit.toMillis(start);
        endMillis = unit.toMillis(end);
        return this;
    }

    public DataPoint setIntValues(int... v) {
        for (int i = 0; i < v.length; i++) values[i].setInt(v[i]);
        return this;
    }

    public DataPoint setFloatValues(float... v) {
        for (int i = 0; i < v.length; i++) values[i].setFloat(v[i]);
        return this;
    }

    public Value getValue(Field field) {
        for (int i = 0; i < values.length; i++) {
            if (dataType.fields[i] == field) return values[i];
        }
        throw new IllegalArgumentException(field.name + " not on " + dataType.getName());
    }
}
