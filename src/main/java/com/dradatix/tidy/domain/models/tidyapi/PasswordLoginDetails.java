/*
 * Email and password credentials, filled through setters and serialized by Gson; it does not
 * extend AuthRequest.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public class PasswordLoginDetails {
    @Expose private String emailAddress;
    @Expose private String password;

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
