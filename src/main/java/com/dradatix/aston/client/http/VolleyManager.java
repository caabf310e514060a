package com.dradatix.aston.client.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue of the process; init creates it on the first call only.
 */
public class VolleyManager {
    private static RequestQueue sRequestQueue;

    public static synchronized void init(Context context, int maxDiskCacheBytes) {
        if (sRequestQueue == null)
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), maxDiskCacheBytes);
    }

    public static RequestQueue getRequestQueue() {
        return sRequestQueue;
    }
}
