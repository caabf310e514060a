// Stand-in for Google Play services' FusedLocationProviderApi: fuses Android's LocationManager providers (GPS for high
// accuracy, network, fused) for last-known fixes and for updates on the main looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FusedLocationProviderApi {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    private final Map<GoogleApiClient, List<android.location.LocationListener>> mUpdates = new WeakHashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * Play services throws IllegalStateException from these calls when the client is not
     * connected; this stub never checks and reads the LocationManager directly.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location last = null;
        for (String provider : PROVIDERS) {
            Location location = manager.getAllProviders().contains(provider) ? manager.getLastKnownLocation(provider) : null;
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    public void requestLocationUpdates(final GoogleApiClient client, final LocationRequest request, final LocationListener listener) {
        final LocationManager manager = locationManager(client);
        final android.location.LocationListener updates = new android.location.LocationListener() {
            private int mCount;

            @Override
            public void onLocationChanged(Location location) {
                if (mCount < request.getNumUpdates()) {
                    if (++mCount == request.getNumUpdates()) {
                        removeLocationUpdates(client, this);
                    }
                    listener.onLocationChanged(location);
                }
            }
        };
        // Unlike the fused provider, each platform provider here sends its own fixes to the same
        // listener, so numUpdates counts fixes from all of them; priorities other than high
        // accuracy merely leave GPS out.
        for (String provider : PROVIDERS) {
            boolean wanted = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY || !LocationManager.GPS_PROVIDER.equals(provider);
            if (wanted && manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, request.getFastestInterval(), 0, updates, Looper.getMainLooper());
            }
        }
        synchronized (mUpdates) {
            List<android.location.LocationListener> listeners = mUpdates.get(client);
            if (listeners == null) {
                listeners = new ArrayList<>();
                mUpdates.put(client, listeners);
            }
            listeners.add(updates);
        }
        if (request.getExpirationDuration() != Long.MAX_VALUE) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeLocationUpdates(client, updates);
                }
            }, request.getExpirationDuration());
        }
    }

    public void removeAllLocationUpdates(GoogleApiClient client) {
        List<android.location.LocationListener> listeners;
        synchronized (mUpdates) {
            listeners = mUpdates.remove(client);
        }
        if (listeners != null) {
            for (android.location.LocationListener updates : listeners) {
                locationManager(client).removeUpdates(updates);
            }
        }
    }

    private void removeLocationUpdates(GoogleApiClient client, android.location.LocationListener updates) {
        synchronized (mUpdates) {
            List<android.location.LocationListener> listeners = mUpdates.get(client);
            if (listeners != null) {
                listeners.remove(updates);
            }
        }
        locationManager(client).removeUpdates(updates);
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
