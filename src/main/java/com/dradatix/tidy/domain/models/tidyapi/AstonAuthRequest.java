/*
 * Sign-in request for the Aston Club flow, carrying a single code.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public class AstonAuthRequest extends AuthRequest {
    @Expose private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
