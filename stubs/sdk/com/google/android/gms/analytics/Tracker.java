// Stand-in for Google Play services' analytics Tracker: adds the screen name and title it holds to each hit and records it.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mParams = new HashMap<>();

    Tracker(GoogleAnalytics analytics) {
        mAnalytics = analytics;
    }

    public void setScreenName(String screenName) {
        mParams.put("&cd", screenName);
    }

    public void setTitle(String title) {
        mParams.put("&dt", title);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mParams);
        hit.putAll(params);
        mAnalytics.dispatch(hit);
    }
}
