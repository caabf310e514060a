/*
 * Turns the location-permission state into an on/off settings row. isEnabled asks PermissionCheck.
 * toggleSetting either finishes at once when the permission is already held, or installs a result
 * listener on the activity, launches the permission request and finishes when a result with the
 * matching request code comes back.
 */
package com.dradatix.tidy.settings;

import android.app.Activity;
import android.content.Intent;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.util.PermissionCheck;
import com.mytidyapp.bluedottriggers.PermissionRequestActivity;

/**
 * On while the location permission is granted. Toggling it off asks for the permission; a granted
 * permission cannot be taken back from here, so the row just refreshes.
 */
public class LocationServicesSetting extends Setting {
    /**
     * Only an activity result carrying this code ends the toggle; results with other codes leave
     * the listener in place.
     */
    private static final int PERMISSION_REQUEST = 7839;

    private final PermissionCheck mPermissionCheck;

    public LocationServicesSetting(PermissionCheck permissionCheck) {
        mPermissionCheck = permissionCheck;
    }

    @Override
    public boolean isEnabled() {
        return mPermissionCheck.isAllPermissionAllowed();
    }

    @Override
    public void toggleSetting(final TidyActivity activity, final SettingsToggleListener listener) {
        // Nothing can be requested when the permission is held, so the listener is told at once
        // and the screen rereads isEnabled.
        if (isEnabled()) {
            listener.onToggleFinished();
            return;
        }
        // The listener is installed before the request starts so the result cannot arrive unseen.
        // It removes itself on the matching result, so it runs once per toggle.
        activity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
                if (requestCode == PERMISSION_REQUEST) {
                    activity.setResultListener(null);
                    listener.onToggleFinished();
                }
            }
        });
        PermissionRequestActivity.requestLocationPermissions(activity);
    }
}
