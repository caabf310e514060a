// Stand-in for Google Play services' GoogleAnalytics: makes trackers and keeps the hits they send in memory (nothing is sent).
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private final List<Map<String, String>> mHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }

    void dispatch(Map<String, String> hit) {
        mHits.add(hit);
    }

    public List<Map<String, String>> getHits() {
        return new ArrayList<>(mHits);
    }
}
