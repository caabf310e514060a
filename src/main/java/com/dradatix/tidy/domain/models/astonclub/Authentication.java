package com.dradatix.tidy.domain.models.astonclub;

/**
 * An Aston Club access token and the id of the customer it belongs to.
 */
public class Authentication {
    private String token;
    private String id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
