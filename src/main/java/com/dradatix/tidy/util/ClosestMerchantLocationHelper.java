/*
 * Finds the merchant location nearest to the device and reports it through a callback. execute
 * asks the location provider for the current position, with this object as its callback. The
 * provider's success drives the nearest-point search, and its failure is forwarded unchanged to
 * the listener. Every branch gives the listener exactly one answer per provider reply, and that
 * answer may be null.
 */
package com.dradatix.tidy.util;

import android.location.Location;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.domain.util.GeoUtils;

import java.util.List;

public class ClosestMerchantLocationHelper implements AsyncResultCallback<Location>{

    private final String TAG = ClosestMerchantLocationHelper.class.getSimpleName();
    private CurrentLocationProvider mLocationProvider;
    private final AsyncResultCallback<MerchantQueryResponse.Location> mListener;
    private List<MerchantQueryResponse.Location> mLocations;

    public ClosestMerchantLocationHelper(CurrentLocationProvider locationProvider,
                                         List<MerchantQueryResponse.Location> locations,
                                         AsyncResultCallback<MerchantQueryResponse.Location> listener) {
        mLocationProvider = locationProvider;
        mListener = listener;
        mLocations = locations;
    }

    public void execute() {
        mLocationProvider.getLocation(this);
    }

    private void close() {
    }

    private void getClosestLocation(Location currentLocation) {
        // An empty or null list reports null before the position is looked at.
        if (mLocations == null || mLocations.size() == 0)
            mListener.onSuccess(null);
        else if (currentLocation == null)   //no current location, just assume return first one
            mListener.onSuccess(mLocations.get(0));
        else {
            MerchantQueryResponse.Location closestLocation = null;
            // -1 marks that no distance has been seen yet, so the first usable location is always
            // taken. Strict < keeps the earliest of equal distances: distances 5, 3, 3 select the
            // second entry.
            float distance = -1;
            for (MerchantQueryResponse.Location location : mLocations) {
                // Entries without coordinates or with latitude exactly 0 are skipped. If all are
                // skipped, the result is null.
                if (location.coords != null && location.coords.lat != 0) {
                    float thisDistance = GeoUtils.getDistance(location.coords.lat, location.coords.lng, currentLocation.getLatitude(), currentLocation.getLongitude());
                    if (distance < 0 || thisDistance < distance) {
                        distance = thisDistance;
                        closestLocation = location;
                    }
                }
            }
            mListener.onSuccess(closestLocation);
        }
    }

    @Override
    public void onSuccess(Location result) {
        getClosestLocation(result);
    }

    @Override
    public void onFail(Exception ex) {
        mListener.onFail(ex);
        close();
    }
}
