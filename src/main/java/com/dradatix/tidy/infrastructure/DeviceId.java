package com.dradatix.tidy.infrastructure;

import android.content.Context;
import android.provider.Settings;

public class DeviceId {
    /**
     * The device's ANDROID_ID, which stays the same for this app on this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
