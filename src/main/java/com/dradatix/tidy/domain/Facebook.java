package com.dradatix.tidy.domain;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

/**
 * Facebook sign-in as a service. Each request reports the user id and access token.
 */
public interface Facebook {
    void requestFacebookDetails(AsyncResultCallback<FacebookResult> listener);
    void requestFacebookPublishActionPermission(AsyncResultCallback<FacebookResult> listener);
    void logOutFacebook();
    boolean isLoggedIn();

    class FacebookResult {
        public String id;
        public String token;

        public FacebookResult(String userId, String token) {
            this.id = userId;
            this.token = token;
        }
    }
}
