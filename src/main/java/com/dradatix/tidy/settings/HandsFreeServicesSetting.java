/*
 * Controls hands-free payment, turned on and off through zone monitoring. Turning it off always
 * succeeds. Turning it on requires both the permissions and a zone configuration; without them
 * nothing changes and the listener gets an error text.
 */
package com.dradatix.tidy.settings;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.util.PermissionCheck;

/**
 * Hands-free payment: zone monitoring, allowed only with the location permission and a zone
 * configuration (as CardListActivity.checkHandsFree).
 */
public class HandsFreeServicesSetting extends Setting {
    /**
     * The text passed to onToggleFailed when hands-free cannot be turned on.
     */
    private static final String ERROR_UNAVAILABLE = "Hands-free payment needs location services and is not available here yet";

    private final Preferences mPreferences;
    private final ZoneMonitor mZoneMonitor;
    private final PermissionCheck mPermissionCheck;

    public HandsFreeServicesSetting(Preferences preferences, ZoneMonitor zoneMonitor, PermissionCheck permissionCheck) {
        mPreferences = preferences;
        mZoneMonitor = zoneMonitor;
        mPermissionCheck = permissionCheck;
    }

    @Override
    public boolean isEnabled() {
        // The stored preference is the single source of the on or off state.
        return mPreferences.isHandsFreeEnabled();
    }

    @Override
    public void toggleSetting(TidyActivity activity, SettingsToggleListener listener) {
        if (isEnabled()) {
            // The preference is cleared before monitoring stops, so isEnabled is already false
            // when the listener runs.
            mPreferences.setHandsFree(false);
            mZoneMonitor.stopMonitoring();
            listener.onToggleFinished();
        } else if (mPermissionCheck.isAllPermissionAllowed() && mZoneMonitor.checkConfig()) {
            // The preference is set before monitoring starts, mirroring the order of the disable
            // path.
            mPreferences.setHandsFree(true);
            mZoneMonitor.startMonitoring();
            listener.onToggleFinished();
        } else {
            // On failure neither the preference nor monitoring changes.
            listener.onToggleFailed(ERROR_UNAVAILABLE);
        }
    }
}
