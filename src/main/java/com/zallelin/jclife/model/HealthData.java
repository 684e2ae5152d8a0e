/*
 * Mutable record of one health reading for a time and address. It holds hrv, blood value, heart
 * rate, high and low blood pressure, pressure, mood and breath values as ints, plus a data mode
 * and a file name. Each accessor reads or writes only its own field.
 */
package com.zallelin.jclife.model;

public class HealthData {
    String time;
    String address;
    int dataMode;
    /**
     * Kept as text; both setFileName overloads write to this field.
     */
    String fileName;
    /**
     * The int readings start at 0, so a reading that was never set looks the same as a measured 0.
     * Code that must tell the two apart has to track that outside this class.
     */
    int hrv;
    int bloodValue;
    int heartRate;
    int highBloodPressure;
    int lowBloodPressure;
    int pressure;
    int moodValue;
    int breathValue;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Overload that stores a numeric name as decimal text. For example, 12345L becomes "12345", so
     * getFileName returns a String whichever setter was used.
     */
    public void setFileName(long fileName) {
        this.fileName = String.valueOf(fileName);
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getBloodValue() {
        return bloodValue;
    }

    public void setBloodValue(int bloodValue) {
        this.bloodValue = bloodValue;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHighBloodPressure() {
        return highBloodPressure;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }

    public int getBreathValue() {
        return breathValue;
    }

    public void setBreathValue(int breathValue) {
        this.breathValue = breathValue;
    }
}
