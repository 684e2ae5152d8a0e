package com.zallelin.jclife.utils;

import com.amap.api.maps.AMapUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Douglas-Peucker compression of a track.
 * The distance from a point to the line through the first and last points is the height of the
 * triangle they form: its area comes from Heron's formula, and h = area * 2 / base.
 */

public class DouglasPeuckerGoogleUtil {
    /**
     * Compression Algorithm
     *
     * @param KeleHelerDisThreshold maximum allowed distance from a point to the line before the track is split
     */
    public static List<LatLng> DouglasPeucker(List<LatLng> pointList, double KeleHelerDisThreshold) {
        // Needs at least one point, since an empty list throws on get(0). A single point comes
        // back twice, and two points come back unchanged. The threshold is in metres, because
        // getDistance uses AMap line distances.
        int size = pointList.size();
        double maxKeleHelerDis = 0;
        int maxDisIndex = 0;
        for (int i = 1; i < size - 1; i++) {
            double KeleHelerDis = H(pointList.get(i), pointList.get(0),
                    pointList.get(size - 1));
            // The strict > keeps the earliest index when two points are equally far.
            if (KeleHelerDis > maxKeleHelerDis) {
                maxKeleHelerDis = KeleHelerDis;
                maxDisIndex = i;
            }
        }
        List<LatLng> finalPointList = new ArrayList<LatLng>();

        // A point exactly at the threshold does not cause a split.
        if (maxKeleHelerDis > KeleHelerDisThreshold) { //Determine whether compression is needed
            List<LatLng> leftSubList = new ArrayList<LatLng>();
            List<LatLng> rightSubList = new ArrayList<LatLng>();

            // The farthest point ends the left half and starts the right one. It is always
            // interior, so each half is strictly shorter than the input and the recursion ends.
            for (int i = 0; i < pointList.size(); i++) {
                if (i <= maxDisIndex) {
                    leftSubList.add(pointList.get(i));
                    if (i == maxDisIndex) {
                        rightSubList.add(pointList.get(i));
                    }
                } else {
                    rightSubList.add(pointList.get(i));
                }
            }
            List<LatLng> recResultsLeft = new ArrayList<LatLng>();
            List<LatLng> recResultsRight = new ArrayList<LatLng>();
            recResultsLeft = DouglasPeucker(leftSubList, KeleHelerDisThreshold);
            recResultsRight = DouglasPeucker(rightSubList, KeleHelerDisThreshold);

            // Drops the right half's copy of the shared split point so it appears once.
            recResultsRight.remove(0);
            recResultsLeft.addAll(recResultsRight);
            finalPointList = recResultsLeft;
        } else {
            finalPointList.add(pointList.get(0));
            finalPointList.add(pointList.get(size - 1));
        }

        return finalPointList;
    }


    /**
     * Determine the distance from a point to a straight line
     *
     * @param A The point whose distance to the line is judged
     * @param B The location of the first point in the line
     * @param C The location of the last point in the line
     */
    public static double H(LatLng A, LatLng B, LatLng C) {
        // Calculate the straight-line distance between the end points B and C
        double DisBC = getDistance(B, C);
        // Calculate the straight-line distance between point A and point B
        double DisAB = getDistance(A, B);
        // Calculate the straight-line distance between point A and point C
        double DisAC = getDistance(A, C);

        // Calculate height h
        double h = DisBC == 0 ? DisAB : helen(DisAB, DisAC, DisBC) * 2.0 / DisBC;
        // Example: AB 3, AC 4, BC 5 give an area of 6, so h = 6 * 2 / 5 = 2.4.
        return h;
    }

    /**
     * Calculate the distance of two points
     */
    private static double getDistance(LatLng p1, LatLng p2) {
        // Coordinates are copied unchanged into AMap's LatLng; no datum conversion happens here.
        com.amap.api.maps.model.LatLng p1_1 = new com.amap.api.maps.model.LatLng(p1.latitude, p1.longitude);
        com.amap.api.maps.model.LatLng p2_1 = new com.amap.api.maps.model.LatLng(p2.latitude, p2.longitude);
        return AMapUtils.calculateLineDistance(p1_1, p2_1);
    }

    /**
     * Helen formula
     *
     * @param Dis1  Side a
     * @param Dis2  Side b
     * @param Dis3  Side c
     */
    public static double helen(double Dis1, double Dis2, double Dis3) {
        double p = (Dis1 + Dis2 + Dis3) / 2;

        // For nearly collinear points, rounding can make the product slightly negative. sqrt then
        // returns NaN, which never passes the > comparisons in DouglasPeucker.
        double res = Math.sqrt(p * (p - Dis1) * (p - Dis2) * (p - Dis3));
        return res;
    }
}
