package com.dradatix.tidy.domain.android;

/**
 * Passes activity results to the listener set last; null clears it.
 */
public interface ActivityResultEmitter {
    void setResultListener(ActivityResultListener listener);
}
