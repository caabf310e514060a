/*
 * Sign-in request for the Facebook flow. Its token and id match the token and id fields of
 * Facebook.FacebookResult.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public class FacebookAuthRequest extends AuthRequest {
    @Expose private String facebookToken;
    @Expose private String facebookID;

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setFacebookID(String facebookID) {
        this.facebookID = facebookID;
    }
}
