/*
 * Robolectric-run checks of two map utilities: CoordinateUtil's inside-China test and its shift of
 * WGS-84 points onto the Chinese map datum, and the Douglas-Peucker simplifier used for Google map
 * tracks. Robolectric supplies Location.distanceBetween, which metres uses to measure shifts.
 */
package com.zallelin.jclife.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.zallelin.jclife.utils.CoordinateUtil;
import com.zallelin.jclife.utils.DouglasPeuckerGoogleUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExerciseRulesTest {
    static float metres(LatLng a, LatLng b) {
        float[] r = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, r);
        return r[0];
    }

    @Test
    public void pointsInChinaAreShiftedToTheChineseMapDatumAndOthersAreLeftAlone() {
        assertTrue(CoordinateUtil.IsInsideChina(39.9, 116.4));
        assertFalse(CoordinateUtil.IsInsideChina(51.5, -0.12));
        assertFalse(CoordinateUtil.IsInsideChina(-33.9, 151.2));
        LatLng beijing = CoordinateUtil.transformFromWGSToGCJGoogle(39.9, 116.4);
        float shift = metres(new LatLng(39.9, 116.4), beijing);
        // A real shift is expected, between 100 m and 700 m for Beijing.
        assertTrue(String.valueOf(shift), shift > 100 && shift < 700);
        // Points outside China come back unchanged, compared exactly.
        assertEquals(new LatLng(51.5, -0.12), CoordinateUtil.transformFromWGSToGCJGoogle(51.5, -0.12));
        com.amap.api.maps.model.LatLng amap = CoordinateUtil.transformFromWGSToGCJ(new com.amap.api.maps.model.LatLng(39.9, 116.4));
        // The Google and AMap versions of the conversion must agree to within 1e-9 degrees.
        assertEquals(beijing.latitude, amap.latitude, 1e-9);
        assertEquals(beijing.longitude, amap.longitude, 1e-9);
    }

    @Test
    public void aTrackIsSmoothedToItsCornersWhenItsPointsLieOnAStraightLine() {
        List<LatLng> track = new ArrayList<>();
        // A north leg of 21 points 0.0001° apart is followed by 20 points heading east, each east
        // point jittered by 0.000002° on odd indexes.
        for (int i = 0; i <= 20; i++) {
            track.add(new LatLng(51.5 + i * 0.0001, -0.12));
        }
        for (int i = 1; i <= 20; i++) {
            track.add(new LatLng(51.502, -0.12 + i * 0.0001 + (i % 2) * 0.000002));
        }
        List<LatLng> shown = DouglasPeuckerGoogleUtil.DouglasPeucker(track, 1.35);
        // Only the start, the corner (index 20) and the end (index 40) must remain at a tolerance
        // of 1.35.
        assertEquals(Arrays.asList(track.get(0), track.get(20), track.get(40)), shown);
    }
}
