// Stand-in for org.alternativevision.gpx.beans.Waypoint (GPX parser): one track point.
package org.alternativevision.gpx.beans;

import java.util.Date;

/**
 * This stub keeps only latitude, longitude and time, while the library's Waypoint also holds
 * elevation, name and other point fields.
 */
public class Waypoint {
    private Double latitude, longitude;
    private Date time;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
