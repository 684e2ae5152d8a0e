// Stand-in for org.alternativevision.gpx.GPXParser (GPX parser): writes a GPX document as XML, track points with lat/lon and UTC time.
package org.alternativevision.gpx;

import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class GPXParser {
    /**
     * This stub writes only the version attribute and track points with lat, lon and time, while
     * the library's writer also emits waypoints, routes and other point fields.
     */
    public void writeGPX(GPX gpx, OutputStream out) throws IOException {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx xmlns=\"http://www.topografix.com/GPX/1/1\"");
        if (gpx.getVersion() != null) sb.append(" version=\"").append(escape(gpx.getVersion())).append('"');
        sb.append(">\n");
        for (Track track : gpx.getTracks()) {
            sb.append("<trk><trkseg>\n");
            for (Waypoint p : track.getTrackPoints()) {
                sb.append("<trkpt lat=\"").append(p.getLatitude()).append("\" lon=\"").append(p.getLongitude()).append("\">");
                if (p.getTime() != null) sb.append("<time>").append(iso.format(p.getTime())).append("</time>");
                sb.append("</trkpt>\n");
            }
            sb.append("</trkseg></trk>\n");
        }
        out.write(sb.append("</gpx>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
