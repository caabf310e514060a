/*
 * Creates a LocationProviderRequest in CONTINUOUS mode for the given context and listener, passing
 * null as its last argument, and returns it to the caller.
 */
package com.dradatix.tidy.provider;

import android.content.Context;

import com.google.android.gms.location.LocationListener;
import com.dradatix.tidy.infrastructure.util.LocationProviderRequest;

public class LocationProvider {
    public LocationProviderRequest requestLocationUpdate(Context context, LocationListener locListener){
        return new LocationProviderRequest(context,LocationProviderRequest.LocationMode.CONTINUOUS,locListener,null);
    }


}
