// Stand-in for com.haibin.calendarview.ExerciseRecodeData (calendarview fork): what one day of the exercise calendar holds.
package com.haibin.calendarview;

public class ExerciseRecodeData {
    private int stepStatus, exercise, sleepStatus, heartStatus, ecg, totalHrValue, countHeartValue;
    private int exerciseMode = -1;
    private String stepValues, sleepValues;

    public int getStepStatus() { return stepStatus; }
    public void setStepStatus(int stepStatus) { this.stepStatus = stepStatus; }
    public int getExercise() { return exercise; }
    public void setExercise(int exercise) { this.exercise = exercise; }
    public int getSleepStatus() { return sleepStatus; }
    public void setSleepStatus(int sleepStatus) { this.sleepStatus = sleepStatus; }
    public int getHeartStatus() { return heartStatus; }
    public void setHeartStatus(int heartStatus) { this.heartStatus = heartStatus; }
    public int getEcg() { return ecg; }
    public void setEcg(int ecg) { this.ecg = ecg; }
    public int getTotalHrValue() { return totalHrValue; }
    public void setTotalHrValue(int totalHrValue) { this.totalHrValue = totalHrValue; }
    public int getCountHeartValue() { return countHeartValue; }
    public void setCountHeartValue(int countHeartValue) { this.countHeartValue = countHeartValue; }
    public int getExerciseMode() { return exerciseMode; }
    public void setExerciseMode(int exerciseMode) { this.exerciseMode = exerciseMode; }
    public String getStepValues() { return stepValues; }
    public void setStepValues(String stepValues) { this.stepValues = stepValues; }
    public String getSleepValues() { return sleepValues; }
    public void setSleepValues(String sleepValues) { this.sleepValues = sleepValues; }
}
