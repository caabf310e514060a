/*
 * Wraps the Facebook SDK login flows. The constructor registers one login callback with
 * LoginManager, and both request methods store their caller in mListener, which that callback
 * reports to. Each request also installs a result listener on the host activity that feeds
 * activity results into the CallbackManager. The CallbackManager then fires the registered
 * callback. mListener holds only the most recent caller.
 */
package com.dradatix.tidy.provider;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

import java.util.Arrays;
import java.util.List;

/**
 * A facebook API wrapper class, that expose raw facebook API as a service.
 *
 */
public class FacebookProvider implements Facebook {
    private static final String TAG = FacebookProvider.class.getName();
    /**
     * Asked for together in one read-permission login; publish_actions goes through the SDK's
     * separate publish-permission login call.
     */
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email", "user_friends", "user_birthday");
    private static final String PUBLISH_ACTIONS_PERMISSION = "publish_actions";

    private final TidyActivity mActivity;
    /**
     * Caller of the most recent request; set by both request methods and read by the login
     * callback registered in the constructor.
     */
    private AsyncResultCallback<FacebookResult> mListener;
    private CallbackManager mCallbackManager;
    private LoginManager mLoginManager;

    public FacebookProvider(final TidyActivity activity, CallbackManager callbackManager, LoginManager loginManager) {
        this.mActivity = activity;
        this.mCallbackManager = callbackManager;
        this.mLoginManager = loginManager;
        Log.d(TAG, "FacebookProvider: initial callback");
        // Registered once per provider. Success passes the token's user id and token string, and
        // cancel reports the generic Facebook error string. An SDK error reports the login error
        // string, dropping the exception's own text.
        mLoginManager.registerCallback(this.mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        mListener.onSuccess(new FacebookResult(loginResult.getAccessToken().getUserId(),loginResult.getAccessToken().getToken()));
                    }

                    @Override
                    public void onCancel() {
                        mListener.onFail(new Exception(mActivity.getResources().getString(R.string.error_facebook)));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        mListener.onFail(new Exception(getFbLoginErrorMessage()));
                    }
                });
    }

    private String getFbLoginErrorMessage() {
        return mActivity.getString(R.string.error_fb_login);
    }


    @Override
    public void requestFacebookDetails(final AsyncResultCallback<FacebookResult> listener) {
        Log.d(TAG, "requestFacebookDetails: " + mActivity.getCallingPackage() + " " + mActivity.getLocalClassName());
        // Stored before login starts so the constructor's callback can reach this caller.
        mListener = listener;

        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity,
                                         int requestCode, int resultCode, Intent data) {
                Log.d(TAG, "onActivityResult: logInWithReadPermissions");
                // Hands the activity result to the CallbackManager, which dispatches it to the
                // login callback registered in the constructor.
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        });
        mLoginManager.logInWithReadPermissions(mActivity, READ_PERMISSIONS);
    }

    @Override
    public void requestFacebookPublishActionPermission(final AsyncResultCallback<FacebookResult> listener) {
        mListener = listener;

        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity,
                                         int requestCode, int resultCode, Intent data) {

                Log.d(TAG, "onActivityResult: logInWithPublishPermissions");
                // onActivityResult returns false when the CallbackManager has no handler for that
                // request code; that case is only logged.
                boolean result = mCallbackManager.onActivityResult(requestCode, resultCode, data);
                if (!result) {
                    Log.w(TAG, "Failed to handle facebook callback");
                }
            }
        });
        AccessToken token = AccessToken.getCurrentAccessToken();
        // A current token that already holds publish_actions succeeds at once with no login
        // screen. Otherwise a publish login runs, and its outcome reaches mListener through the
        // constructor's callback.
        if (token != null && token.getPermissions().contains(PUBLISH_ACTIONS_PERMISSION)) {
            listener.onSuccess(new FacebookResult(token.getUserId(), token.getToken()));
        } else {
            /// Log user in with publish permission
            mLoginManager.logInWithPublishPermissions(mActivity, Arrays.asList(PUBLISH_ACTIONS_PERMISSION));
        }
    }

    @Override
    public void logOutFacebook() {
        // Log out user session
        mLoginManager.logOut();
    }

    @Override
    public boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Any non-null current token counts as logged in; its expiry is not checked.
        return accessToken != null;
    }
}
