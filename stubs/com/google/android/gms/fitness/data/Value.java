// Stand-in for com.google.android.gms.fitness.data.Value (Google Fit): one field value of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private float value;

    /**
     * Unlike the library, no format check here.
     */
    public void setFloat(float value) {
        this.value = value;
    }

    public void setInt(int value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }

    public int asInt() {
        return (int) value;
    }
}
