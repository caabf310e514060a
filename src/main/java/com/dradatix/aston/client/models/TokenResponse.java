/*
 * Response of TokenRequest: an access token and a customer id.
 */
package com.dradatix.aston.client.models;

public class TokenResponse {
    public String access_token;
    public String customerId;
}
