// Stand-in for the Facebook SDK's AccessToken: a user id, a token and its permissions; the current one is kept in SharedPreferences.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static final String PREFS = "com.facebook.AccessTokenManager";
    private static AccessToken sCurrentAccessToken;

    private final String mToken;
    private final String mUserId;
    private final Set<String> mPermissions;

    /**
     * Unlike the Facebook SDK's token, this one has no application id, expiry, declined
     * permissions or token source.
     */
    public AccessToken(String token, String userId, Collection<String> permissions) {
        mToken = token;
        mUserId = userId;
        mPermissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    /**
     * The Facebook SDK also broadcasts a token-change notice here; this stub only stores the token
     * and rewrites the preferences.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
        Context context = FacebookSdk.getApplicationContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
            if (accessToken != null) {
                editor.putString("token", accessToken.mToken).putString("user_id", accessToken.mUserId)
                        .putStringSet("permissions", accessToken.mPermissions);
            }
            editor.apply();
        }
    }

    static synchronized void loadCurrentAccessToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        sCurrentAccessToken = token == null ? null : new AccessToken(token, prefs.getString("user_id", null),
                prefs.getStringSet("permissions", Collections.<String>emptySet()));
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public Set<String> getPermissions() {
        return mPermissions;
    }
}
