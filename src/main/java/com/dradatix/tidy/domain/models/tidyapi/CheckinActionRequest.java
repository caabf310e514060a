package com.dradatix.tidy.domain.models.tidyapi;

import android.location.Location;

import com.google.gson.annotations.Expose;

/**
 * A FACEBOOK_CHECKIN action, sent with the place the customer checked in from.
 */
public class CheckinActionRequest extends ActionRequest {
    @Expose private double latitude;
    @Expose private double longitude;

    public CheckinActionRequest(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
}
