/*
 * Looks up the device location asynchronously, reporting it or a failure.
 */
package com.dradatix.tidy.domain.interfaces;

import android.location.Location;

public interface CurrentLocationProvider {
    void getLocation(AsyncResultCallback<Location> listener);
}
