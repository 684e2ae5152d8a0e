// Stand-in for com.google.android.gms.fitness.data.DataType (Google Fit): the data types the app records, with their fields and OAuth scope group.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", new Field("steps", true));
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location", new Field("distance", false));
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity", new Field("calories", false));
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "body", Field.FIELD_BPM);
    public static final DataType TYPE_HEART_POINTS = new DataType("com.google.heart_minutes", "activity", new Field("intensity", false));
    private final String name;
    final String scope;
    final Field[] fields;

    private DataType(String name, String scope, Field... fields) {
        this.name = name;
        this.scope = scope;
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public String scope(boolean write) {
        return "https://www.googleapis.com/auth/fitness." + scope + (write ? ".write" : ".read");
    }

    @Override
    public String toString() {
        return name;
    }
}
