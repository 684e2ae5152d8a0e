// Stand-in for org.alternativevision.gpx.beans.Track (GPX parser): a track of points.
package org.alternativevision.gpx.beans;

import java.util.ArrayList;

public class Track {
    private ArrayList<Waypoint> trackPoints = new ArrayList<>();

    public ArrayList<Waypoint> getTrackPoints() {
        return trackPoints;
    }

    public void setTrackPoints(ArrayList<Waypoint> trackPoints) {
        this.trackPoints = trackPoints;
    }
}
