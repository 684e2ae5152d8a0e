/*
 * Holds a workout enable status and a mode as plain ints for sending. The overload that takes a
 * position ignores the stored mode and returns the position unchanged.
 */
package com.zallelin.blesdk.model;

public class ExerciseMode extends SendData {
    private int enableStatus;
    private int exerciseMode;

    public int getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }

    /**
     * The watch's mode number for a workout list position: the same number.
     */
    public int getExerciseMode(int position) {
        return position;
    }
}
