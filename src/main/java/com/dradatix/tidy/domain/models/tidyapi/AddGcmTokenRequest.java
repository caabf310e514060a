/*
 * Gson request body carrying one device token, set once in the constructor.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public class AddGcmTokenRequest {
    @Expose private String token;

    public AddGcmTokenRequest(String token) {
        this.token = token;
    }
}
