// Stand-in for org.alternativevision.gpx.beans.GPX (GPX parser): a GPX document's version and tracks.
package org.alternativevision.gpx.beans;

import java.util.ArrayList;
import java.util.List;

public class GPX {
    private String version;
    private final List<Track> tracks = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public void addTrack(Track track) {
        tracks.add(track);
    }
}
