/*
 * Mutable record of a location sample, keyed by date and address, that holds latitude, longitude
 * and a path line, all as strings. Nothing here parses or checks these values, so the number
 * format and path encoding are whatever the filler used. Each getter returns exactly what was set,
 * or null before that.
 */
package com.zallelin.jclife.model;

public class GpsData {
    String date;
    String address;
    String latitudeString;
    String longitudeString;
    String pathLineString;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitudeString() {
        return latitudeString;
    }

    public void setLatitudeString(String latitudeString) {
        this.latitudeString = latitudeString;
    }

    public String getLongitudeString() {
        return longitudeString;
    }

    public void setLongitudeString(String longitudeString) {
        this.longitudeString = longitudeString;
    }

    public String getPathLineString() {
        return pathLineString;
    }

    public void setPathLineString(String pathLineString) {
        this.pathLineString = pathLineString;
    }
}
