/*
 * Gets a device location by building a LocationProviderRequest in SINGLE mode with the stored
 * context. The request's location listener forwards each location to the callback's onSuccess, and
 * its error callback forwards failures to onFail. getLocation keeps no reference to the request,
 * so nothing here can cancel it after the call returns.
 */
package com.dradatix.tidy.infrastructure.provider;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.dradatix.tidy.domain.interfaces.AsyncErrorCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.infrastructure.util.LocationProviderRequest;

/**
 * Implementation of CurrentLocationProvider interface. Currently uses Google Location Services.
 */
public class CurrentLocationProviderImpl implements CurrentLocationProvider {

    private Context mContext;

    public CurrentLocationProviderImpl(Context applicationContext) {
        mContext = applicationContext;
    }

    @Override
    public void getLocation(final AsyncResultCallback<Location> listener) {

        // The two anonymous listeners only adapt the request's callback types to the single
        // AsyncResultCallback that the caller passed in.
        LocationProviderRequest locationRequest = new LocationProviderRequest(mContext, LocationProviderRequest.LocationMode.SINGLE,
            new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onSuccess(location);
                }
            }, new AsyncErrorCallback() {
                @Override
                public void onFail(Exception ex) {
                    listener.onFail(ex);
                }
            });
    }
}
