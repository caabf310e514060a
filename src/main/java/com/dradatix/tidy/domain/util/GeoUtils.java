package com.dradatix.tidy.domain.util;

import android.location.Location;

public class GeoUtils {
    /**
     * Great-circle distance in metres between two points given in degrees.
     */
    public static float getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
