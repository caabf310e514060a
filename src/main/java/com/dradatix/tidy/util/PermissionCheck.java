package com.dradatix.tidy.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.dradatix.tidy.activity.TidyActivity;

/**
 * Tells whether the location permissions the app relies on are granted.
 */
public class PermissionCheck {

    private TidyActivity mActivity;

    public PermissionCheck(TidyActivity activity) {
        mActivity = activity;
    }

    /**
     * True only when both fine and coarse location are granted.
     */
    public boolean isAllPermissionAllowed() {
        return ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
