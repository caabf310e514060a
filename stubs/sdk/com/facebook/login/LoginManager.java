// Stand-in for the Facebook SDK's LoginManager: signs in this install's own local user (an id and a token made once and kept
// in SharedPreferences) with the asked permissions plus those already granted. Like the SDK's login screen, it sends the result
// to the calling activity's onActivityResult (posted on the main looper), whose CallbackManager calls the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    private static final int REQUEST_CODE = 64206;
    private static final String PREFS = "com.facebook.login.LocalUser";
    private static final String EXTRA_TOKEN = "com.facebook.login.token";
    private static final String EXTRA_USER_ID = "com.facebook.login.user_id";
    private static final String EXTRA_PERMISSIONS = "com.facebook.login.permissions";
    private static LoginManager sInstance;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                // This callback never calls onError, though the Facebook SDK reports failed logins
                // that way.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                    return true;
                }
                AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID),
                        data.getStringArrayListExtra(EXTRA_PERMISSIONS));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    /**
     * Read and publish permissions take the same path here; the Facebook SDK throws
     * FacebookException when a list holds permissions of the wrong kind.
     */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(final Activity activity, Collection<String> permissions) {
        AccessToken token = localUserToken(activity.getApplicationContext(), permissions);
        final Intent data = new Intent().putExtra(EXTRA_TOKEN, token.getToken()).putExtra(EXTRA_USER_ID, token.getUserId())
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(token.getPermissions()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /**
     * The Facebook SDK gets the id and token from its servers; here they are made on the first
     * login and reused afterwards, and no asked permission is ever declined.
     */
    private static AccessToken localUserToken(Context context, Collection<String> permissions) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("user_id")) {
            SecureRandom random = new SecureRandom();
            prefs.edit().putString("user_id", String.valueOf(100000000000000L + (random.nextLong() >>> 1) % 900000000000000L))
                    .putString("token", new BigInteger(160, random).toString(36)).apply();
        }
        Set<String> granted = new HashSet<>(permissions);
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (current != null) {
            granted.addAll(current.getPermissions());
        }
        return new AccessToken(prefs.getString("token", null), prefs.getString("user_id", null), granted);
    }
}
