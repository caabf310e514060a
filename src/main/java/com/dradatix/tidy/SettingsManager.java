/*
 * Builds the settings list once in the constructor from three entries: the given Facebook setting,
 * then a location setting and a hands-free setting created here with the shared permission check.
 * The hands-free setting also gets the preferences and the zone monitor.
 */
package com.dradatix.tidy;

import com.google.common.collect.ImmutableList;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.settings.HandsFreeServicesSetting;
import com.dradatix.tidy.settings.LocationServicesSetting;
import com.dradatix.tidy.settings.Setting;
import com.dradatix.tidy.util.PermissionCheck;

/**
 * The settings shown on the settings screen, in display order. Each reads its state live.
 */
public class SettingsManager {
    private final ImmutableList<Setting> mSettings;

    public SettingsManager(FacebookConnectSetting facebookConnectSetting, Preferences preferences, TidyActivity activity,
                           ZoneMonitor zoneMonitor, PermissionCheck permissionCheck) {
        mSettings = ImmutableList.of(
                facebookConnectSetting,
                new LocationServicesSetting(permissionCheck),
                new HandsFreeServicesSetting(preferences, zoneMonitor, permissionCheck));
    }

    /**
     * The same immutable list is returned on every call, so callers cannot reorder or change it.
     */
    public ImmutableList<Setting> getSettingsList() {
        return mSettings;
    }
}
