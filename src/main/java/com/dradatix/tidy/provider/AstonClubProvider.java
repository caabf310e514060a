/*
 * Connects the app to an external club application identified by a configured package name. It can
 * check whether that app is installed and start AstonClubPaymentActivity. It can also fetch an
 * authorization code through an activity round trip: requestAstonClubDetails registers a result
 * listener on the host activity, then launches the external activity for a result. Error strings
 * are read from resources once, in the constructor.
 */
package com.dradatix.tidy.provider;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.google.common.collect.ImmutableMap;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;

public class AstonClubProvider implements AstonClub {
    private static final String TAG = AstonClubProvider.class.getName();
    /**
     * Request code passed to startActivityForResult; the registered result listener does not
     * compare it.
     */
    private static final int ACCOUNT_REQUEST = 1302;
    /**
     * Keys of the string extras sent with the account request, carrying the configured client id,
     * merchant name and this app's package name.
     */
    private static final String KEY_CLIENT_ID = "ClientId";
    private static final String KEY_CLIENT_NAME = "ClientName";
    private static final String KEY_PACKAGE_ID = "PackageIdentifier";
    /**
     * Extra read from the returned intent that holds the authorization code.
     */
    private static final String KEY_CODE = "code";

    private final TidyActivity mActivity;
    private final TidyConfiguration mTidyConfig;

    private String ERROR_UPDATE_AC;
    private String ERROR_AC_LOGIN;

    public AstonClubProvider(TidyActivity activity, TidyConfiguration tidyConfig) {
        mActivity = activity;
        mTidyConfig = tidyConfig;
        // Resolved once from the activity's resources and reused by the failure paths of
        // requestAstonClubDetails.
        ERROR_UPDATE_AC = mActivity.getString(R.string.error_update_ac);
        ERROR_AC_LOGIN = mActivity.getString(R.string.error_ac_login);
    }

    /**
     * @param action
     * @return The intent action, prefixed with the Aston Club package name ("package.action")
     */
    private String getAstonClubActionStringForAction(String action) {
        String packageName = mTidyConfig.getAstonPackageName();
        return String.format("%s.%s", packageName, action);
    }

    /**
     * Request account details, handles callback from aston club
     * @param listener
     */
    @Override
    public void requestAstonClubDetails(final AsyncResultCallback<String> listener) {
        // Registered before the launch below. When invoked, it ignores requestCode and resultCode.
        // It succeeds only if the returned intent carries the code extra; a null intent or a
        // missing extra gives the login error.
        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (listener != null) {
                    if (data != null && data.hasExtra(KEY_CODE)) {
                        String authCode = data.getStringExtra(KEY_CODE);
                        listener.onSuccess(authCode);
                    } else {
                        listener.onFail(new Exception(ERROR_AC_LOGIN));
                    }
                }
            }
        });
        String accountString = getAstonClubActionStringForAction(mActivity.getString(R.string.aston_action_account));

        // ImmutableMap.Builder throws on a null key or value, so a null client id or merchant name
        // from the configuration fails at put rather than being sent.
        ImmutableMap.Builder<String, String> extrasBuilder = ImmutableMap.builder();
        extrasBuilder.put(KEY_CLIENT_ID, mTidyConfig.getAstonClientId());
        extrasBuilder.put(KEY_CLIENT_NAME, mTidyConfig.getAstonMerchantName());
        extrasBuilder.put(KEY_PACKAGE_ID, mActivity.getPackageName());

        Intent intent = getAstonClubApplicationIntent(extrasBuilder.build(), accountString);
        // resolveActivity returns null when nothing on the device can handle the intent. The
        // caller then gets the update error, and no activity is started, so the result listener is
        // not invoked.
        ComponentName cn = intent.resolveActivity(mActivity.getPackageManager());
        if (cn == null) {
            listener.onFail(new Exception(ERROR_UPDATE_AC));
        } else {
            mActivity.startActivityForResult(intent, ACCOUNT_REQUEST);
        }

    }

    @Override
    public boolean isAstonClubInstalled() {
        return AndroidOsProvider.isPackageInstalled(getAstonClubPackageName(),mActivity);
    }

    private String getAstonClubPackageName() {
        return mTidyConfig.getAstonPackageName();
    }

    /**
     * Builds an intent for the Aston Club application with the given action and extra data
     *
     * @param dataExtras
     * @param action
     * @return
     */
    private Intent getAstonClubApplicationIntent(ImmutableMap<String, String> dataExtras, String action) {
        return AndroidOsProvider.getApplicationIntent(getAstonClubPackageName(), dataExtras, action, mActivity);
    }

    @Override
    public void doAstonClubCheckIn() {
        // Starts AstonClubPaymentActivity from the host activity rather than sending an intent to
        // the external package.
        AndroidOsProvider.startActivity(AstonClubPaymentActivity.class, mActivity);
        Log.i(TAG , "Started activity - AstonClubPaymentActivity");
    }
}
