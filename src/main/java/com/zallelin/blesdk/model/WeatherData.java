/*
 * Plain SendData holder for a weather id, the current, low and high temperatures, and a city name,
 * each stored exactly as set.
 */
package com.zallelin.blesdk.model;

public class WeatherData extends SendData {
    private int weatherId;
    private int tempNow;
    private int tempLow;
    private int tempHigh;
    /**
     * Null until setCityName is called; all the int fields default to 0.
     */
    private String cityName;

    public int getWeatherId() {
        return weatherId;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    public int getTempNow() {
        return tempNow;
    }

    public void setTempNow(int tempNow) {
        this.tempNow = tempNow;
    }

    public int getTempLow() {
        return tempLow;
    }

    public void setTempLow(int tempLow) {
        this.tempLow = tempLow;
    }

    public int getTempHigh() {
        return tempHigh;
    }

    public void setTempHigh(int tempHigh) {
        this.tempHigh = tempHigh;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
