/*
 * Request body holding the email address whose password should be reset.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public class PasswordResetRequest {
    @Expose private String email;

    public PasswordResetRequest(String email) {
        this.email = email;
    }
}
