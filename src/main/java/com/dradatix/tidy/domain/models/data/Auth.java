/*
 * Read-only session id and key, filled by Gson; @Expose matters only when Gson excludes
 * unannotated fields.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

/**
 * Session returned by POST /login.
 */
public class Auth {
    @Expose private String sessionId;
    @Expose private String sessionKey;

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
