// Stand-in for com.google.android.gms.fitness.data.Field (Google Fit): one named value of a data type.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_BPM = new Field("bpm", false);
    final String name;
    final boolean isInt;

    Field(String name, boolean isInt) {
        this.name = name;
        this.isInt = isInt;
    }
}
