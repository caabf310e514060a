/*
 * Logs a user in through the API client, from either a token-code request or a Facebook id and
 * token request. Both public methods fill in their request object and pass it to sendAuth, which
 * starts the asynchronous login. On success the session id and key from the returned Auth are
 * written to preferences before the caller's callback runs, so the caller can rely on them being
 * stored by then. On failure the exception is passed on unchanged and preferences are left as they
 * were.
 */
package com.dradatix.tidy.infrastructure.manager;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.tidyapi.AstonAuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.FacebookAuthRequest;
import com.dradatix.tidy.domain.services.AuthManager;

public class AuthManagerImpl implements AuthManager {

    private static final String TAG = AuthManagerImpl.class.getName();

    private Preferences mPreferences;
    private TidyApiClient mApiClient;


    public AuthManagerImpl(TidyApiClient apiClient, Preferences preferences) {
        mPreferences = preferences;
        mApiClient = apiClient;
    }

    /**
     * Shared path for every login type; the caller's callback is only told that the login
     * finished, and the Auth itself stays here.
     */
    void sendAuth(AuthRequest authRequest, final AsyncCallback callback) {

        mApiClient.login(authRequest, new AsyncResultCallback<Auth>() {
            @Override
            public void onSuccess(Auth auth) {
                // Both values are stored before callback.onSuccess, so code run from the callback
                // already sees the new session.
                mPreferences.setSessionId(auth.getSessionId());
                mPreferences.setSessionKey(auth.getSessionKey());
                callback.onSuccess();
            }

            @Override
            public void onFail(Exception ex) {
                callback.onFail(ex);
            }
        });
    }

    @Override
    public void sendAstonAuth(String astonToken, AsyncCallback callback) {
        AstonAuthRequest astonAuthRequest =
                new AstonAuthRequest();
        // The given token travels as the request's code field.
        astonAuthRequest.setCode(astonToken);

        sendAuth(astonAuthRequest, callback);
    }


    @Override
    public void sendFacebookAuth(String facebookUserId, String facebookToken, final AsyncCallback callback) {

        FacebookAuthRequest facebookAuthRequest =
                new FacebookAuthRequest();

        facebookAuthRequest.setFacebookToken(facebookToken);
        facebookAuthRequest.setFacebookID(facebookUserId);

        sendAuth(facebookAuthRequest, callback);
    }
}
