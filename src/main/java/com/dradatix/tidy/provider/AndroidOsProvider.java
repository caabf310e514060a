/*
 * Sends the user to other apps through implicit intents: a web link, the dialer, or a map search
 * for an address. Static helpers also check whether a package is installed, build an intent aimed
 * at one package, and start an activity by class.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.common.collect.ImmutableMap;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.AndroidOs;

import java.util.Map;

/**
 * Opens links, the dialer and maps through the apps installed on the device.
 */
public class AndroidOsProvider implements AndroidOs {
    private final TidyActivity mActivity;

    public AndroidOsProvider(TidyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void openWebLink(String url) {
        // ACTION_VIEW lets the system choose an app that handles the URL's scheme.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void requestPhoneCall(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    @Override
    public void openGoogleMapsAtAddress(String address) {
        // geo:0,0 with a q parameter asks the map app to search the address; Uri.encode escapes
        // it, so "1 Main St" becomes "1%20Main%20St".
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // Any package info at all proves the package exists; flags 0 asks for no extra
            // details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup throws for an unknown package, which means not installed.
            return false;
        }
    }

    /**
     * An intent for the given action, limited to the given package, carrying the extras.
     */
    public static Intent getApplicationIntent(String packageName, ImmutableMap<String, String> extras, String action, Context context) {
        Intent intent = new Intent(action);
        // Limiting the intent to one package keeps other apps from handling the action.
        intent.setPackage(packageName);
        // Every entry becomes a string extra; an empty map adds none.
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        return intent;
    }

    public static void startActivity(Class<?> activityClass, Context context) {
        context.startActivity(new Intent(context, activityClass));
    }
}
