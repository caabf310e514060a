/*
 * Tracks whether any activity of the app is started and stores the application object in a static
 * field when onCreate runs. A lifecycle callback registered in onCreate counts activity starts and
 * stops in mStartedActivities. When the count rises from 0, onEnterForeground runs, and when it
 * falls back to 0, onEnterBackground runs. Subclasses override these two empty hooks.
 * currentApplication returns null until onCreate has run.
 */
package com.dradatix.llib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the running application and tells subclasses when the app goes to and comes back from
 * the background (no activity started).
 */
public class LokeApplication extends Application {
    /**
     * Set only in onCreate, so code that runs earlier sees null here.
     */
    private static LokeApplication sCurrentApplication;
    /**
     * The number of activities between onStart and onStop. The callbacks run on the main thread,
     * so the count is not synchronized.
     */
    private int mStartedActivities;

    public static LokeApplication currentApplication() {
        return sCurrentApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sCurrentApplication = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value, so only the 0 to 1 step fires the
                // hook. When activity A opens B, B starts (count 2) before A stops (count 1), so
                // no background and foreground pair fires.
                if (mStartedActivities++ == 0) {
                    onEnterForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement compares the new value, so only the 1 to 0 step fires the
                // hook.
                if (--mStartedActivities == 0) {
                    onEnterBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    protected void onEnterBackground() {
    }

    protected void onEnterForeground() {
    }
}
