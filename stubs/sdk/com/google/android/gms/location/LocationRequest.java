// Stand-in for Google Play services' LocationRequest: how often, how many and for how long location updates are wanted (fixes are
// delivered as they come, so the max wait time needs no batching).
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int mPriority = 102;
    private long mInterval = 3600000;
    private long mFastestInterval = -1;
    private long mExpirationDuration = Long.MAX_VALUE;
    private int mNumUpdates = Integer.MAX_VALUE;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        return this;
    }

    public LocationRequest setExpirationDuration(long millis) {
        mExpirationDuration = millis;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        mNumUpdates = numUpdates;
        return this;
    }

    public int getPriority() {
        return mPriority;
    }

    public long getFastestInterval() {
        return mFastestInterval >= 0 ? Math.min(mFastestInterval, mInterval) : mInterval;
    }

    public long getExpirationDuration() {
        return mExpirationDuration;
    }

    public int getNumUpdates() {
        return mNumUpdates;
    }
}
