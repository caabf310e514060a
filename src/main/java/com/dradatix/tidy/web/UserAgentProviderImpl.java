package com.dradatix.tidy.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

/**
 * Builds a user agent of the form "Tidy-Android/<version> (Android/<sdk>, Density/<density>,
 * Device/<model>)", e.g. "Tidy-Android/1.2 (Android/30, Density/2.0, Device/Pixel_5)".
 */
public class UserAgentProviderImpl implements UserAgentProvider {
    private static final String TAG = UserAgentProviderImpl.class.getSimpleName();
    private Context mContext;
    private String mUserAgent;
    private String mVersion;

    /**
     * Construct a UserAgentProviderImpl object
     * @param context context used for display metrics and package info
     */
    public UserAgentProviderImpl(Context context) {
        mContext = context;
    }

    /**
     * Get the product density info as string
     * @return  product density info.
     */
    private String getDensity() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        return "Density/" + metrics.density;
    }

    /**
     * Get the product device model info as string
     * @return  product device model info.
     */
    private String getDevice() {
        String model = Build.MODEL;
        if (model == null) {
            model = "UNKNOWN";
        }
        // Spaces become underscores so the model stays one token, e.g. "Pixel 5" becomes
        // "Pixel_5".
        return "Device/" + model.replace(' ', '_');
    }

    /**
     * Get the product version info as string
     * @return  product version info.
     */
    private String getBuildVersion() {
        // Looked up only while unset; a failed lookup stores "UNKNOWN" so it is not retried.
        if (mVersion == null) {
            try {
                PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                mVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException nnf) {
                Log.e(TAG, nnf.getMessage());
                mVersion = "UNKNOWN";
            }
        }
        return mVersion;
    }

    /**
     * Get the product version and application name info as string
     * @return  product version and application name info.
     */
    private String getTidyVersion() {
        return "Tidy-Android/" + getBuildVersion();
    }

    /**
     * Get the OS API level info as string
     * @return  OS API level info.
     */
    private String getAndroidVersion() {
        return "Android/" + Build.VERSION.SDK_INT;
    }

    @Override
    public String provideUserAgent() {
        // Built once and cached, so density, model and version are those at the first call.
        if (mUserAgent == null) {
            mUserAgent = getTidyVersion() + " (" + getAndroidVersion() + ", " + getDensity() + ", " + getDevice() + ")";
        }
        return mUserAgent;
    }
}
