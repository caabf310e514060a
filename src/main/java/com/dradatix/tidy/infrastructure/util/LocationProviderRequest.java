/*
 * Wraps a Google Play services location client for one caller. The constructor builds and connects
 * the client at once, and when onConnected fires, the request is chosen by mode and fixes go to
 * the given LocationListener. SINGLE reports one fix or null and then disconnects, CONTINUOUS
 * streams until close(), and LAST reports the cached fix and stays connected. Connection failures
 * go instead to the optional AsyncErrorCallback. After close() the shared mClient field is null.
 */
package com.dradatix.tidy.infrastructure.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dradatix.tidy.domain.interfaces.AsyncErrorCallback;

public class LocationProviderRequest implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = LocationProviderRequest.class.getName();

    /**
     * These are the only modes onConnected handles; a null mode passes the permission check and
     * then matches no branch, so nothing is requested.
     */
    public enum LocationMode{
        SINGLE,
        CONTINUOUS,
        LAST
    }

    private LocationListener mLocationListener;
    private final AsyncErrorCallback mErrorListener;
    private GoogleApiClient mClient;
    private LocationMode mMode;
    private Context mContext;

    public LocationProviderRequest(final Context context, LocationMode mode, LocationListener locationListener,
                                   AsyncErrorCallback errorListener) {
        mLocationListener = locationListener;
        mMode = mode;
        mErrorListener = errorListener;
        mContext = context;
        connectClient();
    }

    /**
     * Nothing happens at all when no location listener was given.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (mLocationListener != null) {
            // When neither fine nor coarse permission is granted, the listener receives null
            // rather than an error callback, and the client is disconnected.
            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ActivityCompat
                    .checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                mLocationListener.onLocationChanged(null);
                close();
            } else if (mMode == LocationMode.CONTINUOUS) {
                // Asks for high-accuracy updates every 100 ms with no update count or expiry, so
                // they keep reaching the listener until close() disconnects the client.
                LocationRequest locReq = LocationRequest.create();
                locReq.setInterval(100);
                locReq.setFastestInterval(100);
                locReq.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationServices.FusedLocationApi.requestLocationUpdates(mClient, locReq, mLocationListener);
            } else if (mMode == LocationMode.SINGLE) {
                // Asks for one fix that expires after 5000 ms. If no fix has arrived by then, the
                // listener receives null, as without permission, and the client is closed.
                LocationRequest locReq = LocationRequest.create()
                        .setNumUpdates(1)
                        .setInterval(5000)
                        .setMaxWaitTime(5000)
                        .setExpirationDuration(5000)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        // The wrapper forwards the first fix and then closes. Because close()
                        // nulls mClient while the client is connected, the timer below can tell
                        // that a fix already arrived.
                        LocationServices.FusedLocationApi.requestLocationUpdates(mClient, locReq, new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                mLocationListener.onLocationChanged(location);
                                close();
                            }
                        });
                        // The timer is posted to the main looper, so on timeout the listener runs
                        // on the main thread. It fires 5000 ms after connection in every case and
                        // acts only if mClient is still set.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mClient != null) {
                                    mLocationListener.onLocationChanged(null);
                                    close();
                                }
                            }
                        }, 5000);
            } else if (mMode == LocationMode.LAST){
                    // Returns the fused provider's cached fix without waiting, and it may be null
                    // when none is known; the client is not closed here.
                    Location location = LocationServices.FusedLocationApi.getLastLocation(mClient);
                    mLocationListener.onLocationChanged(location);
            }
        }
    }

    /**
     * Suspension is ignored, and neither listener hears about it.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }


    /**
     * Logs the result and passes its text, wrapped in an Exception, to the error listener if one
     * was given; the location listener is not called.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, connectionResult.toString());
        if (mErrorListener != null) {
            mErrorListener.onFail(new Exception(connectionResult.toString()));
        }
    }

    public void close(){
        disconnectClient();
    }

    /**
     * Builds the client only once and connects only if it is not already connected. connect()
     * returns at once, and the outcome arrives later through onConnected or onConnectionFailed.
     */
    private synchronized void connectClient() {
        if (mClient == null) {
            mClient = buildGoogleApiClient(mContext);
        }

        if (!mClient.isConnected()) {
            mClient.connect();
        }
    }

    /**
     * Disconnects and drops the client only while it is connected. A client still connecting, or
     * one already closed, is left alone, so a second close() does nothing.
     */
    private synchronized void disconnectClient() {
        if (mClient != null && mClient.isConnected()) {
        mClient.disconnect();
        mClient = null;
        }
    }

    /**
     * Protected, so a subclass can supply a different client. It registers this object for both
     * connection callbacks and adds only the LocationServices API.
     */
    protected synchronized GoogleApiClient buildGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }
}
