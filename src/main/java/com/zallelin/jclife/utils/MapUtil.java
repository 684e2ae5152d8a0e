/*
 * Parses a stored track string into AMapLocation points, then converts those points into the
 * LatLng types of the two map libraries the app draws with.
 */
package com.zallelin.jclife.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

//轨迹字符串格式 "纬度,经度;纬度,经度"
public class MapUtil {
    public static ArrayList<AMapLocation> parseLocations(String pathLine) {
        ArrayList<AMapLocation> locations = new ArrayList<>();
        // Null or empty input yields an empty list, which both converters then turn into empty
        // lists.
        if (pathLine == null || pathLine.isEmpty()) return locations;
        for (String point : pathLine.split(";")) {
            String[] latLng = point.split(",");
            AMapLocation location = new AMapLocation("");
            // Each point needs both numbers: "30.5,114.3;30.6,114.4" gives two points, while a
            // point without a comma or with a non-number throws.
            location.setLatitude(Double.parseDouble(latLng[0]));
            location.setLongitude(Double.parseDouble(latLng[1]));
            locations.add(location);
        }
        return locations;
    }

    public static List<LatLng> parseLatLngList(List<AMapLocation> locations) {
        List<LatLng> latLngs = new ArrayList<>();
        for (AMapLocation location : locations) latLngs.add(new LatLng(location.getLatitude(), location.getLongitude()));
        return latLngs;
    }

    public static List<com.google.android.gms.maps.model.LatLng> parseGoogleLocations(String pathLine) {
        List<com.google.android.gms.maps.model.LatLng> latLngs = new ArrayList<>();
        for (AMapLocation location : parseLocations(pathLine)) {
            latLngs.add(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()));
        }
        return latLngs;
    }
}
