// Stand-in for the Facebook SDK's FacebookSdk: keeps the application context and restores the saved access token.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context sApplicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        sApplicationContext = context.getApplicationContext();
        AccessToken.loadCurrentAccessToken(sApplicationContext);
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
