/*
 * Signs the user in by email and password, by Facebook, or by Aston Club, and reports results
 * through async callbacks. Password login stores the returned session id and key in Preferences,
 * and isAuthenticationPresent later reads both back. The Facebook and Aston paths first fetch
 * credentials from their provider, then hand them to AuthManager. They report success with the
 * provider's data only after AuthManager succeeds.
 */
package com.dradatix.tidy.domain;

import com.dradatix.tidy.domain.async.AsyncResultPassthroughListener;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.tidyapi.PasswordLoginDetails;
import com.dradatix.tidy.domain.services.AuthManager;

public class Authenticator {
    private static final String TAG = Authenticator.class.getName();

    private final AuthManager mAuthManager;
    private final TidyApiClient mApiClient;
    private final Preferences mPreferences;
    private final Facebook mFacebook;
    private final AstonClub mAstonClub;

    public Authenticator(final AuthManager authManager, final TidyApiClient apiClient, final Preferences preferences,
                         final Facebook facebook, final AstonClub astonClub) {
        mAuthManager = authManager;
        mApiClient = apiClient;
        mPreferences = preferences;
        mFacebook = facebook;
        mAstonClub = astonClub;
    }

    /**
     * True only when both the session id and the session key are stored; either one alone counts
     * as not authenticated.
     */
    public boolean isAuthenticationPresent() {
        boolean hasValidAuth = false;
        if (mPreferences.sessionIdExists() && mPreferences.sessionKeyExists()) {
            hasValidAuth = true;
        }
        return hasValidAuth;
    }

    public void login(final String email, final String password, final AsyncCallback listener) {
        final PasswordLoginDetails details = new PasswordLoginDetails();
        details.setEmailAddress(email);
        details.setPassword(password);

        mApiClient.login(details, new AsyncResultCallback<Auth>() {
            @Override
            public void onSuccess(Auth result) {
                // Both values are saved before the caller is told of success, so an
                // isAuthenticationPresent check made inside onSuccess already sees them. On
                // failure nothing is stored.
                mPreferences.setSessionId(result.getSessionId());
                mPreferences.setSessionKey(result.getSessionKey());
                listener.onSuccess();
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    public void attemptFacebookAuth(final AsyncResultCallback<Facebook.FacebookResult> listener) {
        // Only onSuccess is overridden here. Failures from the Facebook request are left to
        // AsyncResultPassthroughListener, which is given the same listener.
        mFacebook.requestFacebookDetails(new AsyncResultPassthroughListener<Facebook.FacebookResult>(listener) {
            @Override
            public void onSuccess(final Facebook.FacebookResult result) {
                mAuthManager.sendFacebookAuth(result.id, result.token, new AsyncCallback() {
                    @Override
                    public void onSuccess() {
                        // Success hands back the Facebook result itself, not anything from
                        // AuthManager, so the caller gets the same id and token that were sent.
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        listener.onFail(ex);
                    }
                });
            }
        });
    }

    public void attemptAstonAuth(final AsyncResultCallback<String> listener) {
        mAstonClub.requestAstonClubDetails(new AsyncResultPassthroughListener<String>(listener) {
            @Override
            public void onSuccess(final String code) {
                // Same two-step pattern as attemptFacebookAuth: the code from Aston Club is sent
                // on, and it reaches the listener only after AuthManager succeeds.
                mAuthManager.sendAstonAuth(code, new AsyncCallback() {
                    @Override
                    public void onSuccess() {
                        listener.onSuccess(code);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        listener.onFail(ex);
                    }
                });
            }
        });
    }
}
