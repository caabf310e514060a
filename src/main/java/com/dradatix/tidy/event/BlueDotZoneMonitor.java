/*
 * Starts and stops a zone-monitoring service and republishes zone entries to an EventBus on the
 * main thread. setConfig stores the package name, key and username that startMonitoring later
 * hands to ZoneEventService. startMonitoring starts the service only when checkConfig passes and
 * the service is not already running. stopMonitoring acts only on a running service. Each entered
 * zone's id is published as the event.
 */
package com.dradatix.tidy.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import au.com.bluedot.point.net.engine.ServiceManager;

import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.mytidyapp.bluedottriggers.ZoneEventService;
import com.mytidyapp.bluedottriggers.ZoneListener;

public class BlueDotZoneMonitor implements ZoneMonitor, ZoneListener {
    private static final String TAG = BlueDotZoneMonitor.class.getName();

    private String mPackageName;
    private String mKey;
    private String mUsername;

    private Context mContext;
    /**
     * Lazily created second monitor, built from the same context and EventBus and reused on later
     * starts as the service's listener.
     */
    private BlueDotZoneMonitor mInstance;

    EventBus mEventBus;

    public BlueDotZoneMonitor(Context context, EventBus eventBus) {
        this.mContext = context;
        this.mEventBus = eventBus;
    }

    @Override
    public void startMonitoring() {
        if (checkConfig()) {
            // Guards against starting the service a second time while it is already running.
            if (!isMonitoring(mContext)) {
                Log.d(TAG, "startMonitoring: ");
                // The listener passed here is the separate instance from getInstance, not this
                // object, so its own config fields stay unset.
                ZoneEventService.startMonitoring(mContext, mPackageName, mKey, mUsername, getInstance(mContext, mEventBus));
            }
        }
    }

    @Override
    public void stopMonitoring() {
        // Stops only a running service, so calling this twice in a row is harmless.
        if (isMonitoring(mContext)) {
            Log.d(TAG, "stopMonitoring: ");
            ZoneEventService.stopMonitoring(mContext);
        }
    }

    @Override
    public boolean checkConfig() {
        return false;
    }

    @Override
    public void setConfig(String packageName, String key, String username) {
        this.mPackageName = packageName;
        this.mKey = key;
        this.mUsername = username;
        Log.d(TAG, "checkConfig: " + mPackageName + " " + mUsername);
    }

    private BlueDotZoneMonitor getInstance(Context context, EventBus eventBus) {
        if (mInstance == null) mInstance = new BlueDotZoneMonitor(context, eventBus);
        return mInstance;
    }

    @Override
    public void onZoneEnter(String zoneId, String zoneText) {
        Log.d(TAG, "onZoneEnter: " + zoneId + " " + mUsername);
        // Publishes directly when already on the main thread; otherwise it posts to a main-looper
        // Handler, so subscribers always receive the zone id on the main thread.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            mEventBus.publish(zoneId);
            Log.d(TAG, "onZoneEnter: mainLooper");
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mEventBus.publish(zoneId);
                }
            });
        }

    }

    private boolean isMonitoring (Context context) {
        // Running state comes from the ServiceManager singleton for the context, not from any
        // field of this class.
        return ServiceManager.getInstance(context).isBlueDotPointServiceRunning();
    }
}
