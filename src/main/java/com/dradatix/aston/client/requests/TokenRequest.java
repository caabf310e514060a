/*
 * POSTs an Authorization body to the token route and reads a TokenResponse holding access_token
 * and customerId; this call itself sends no Authorization header.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.Authorization;
import com.dradatix.aston.client.models.TokenResponse;

public class TokenRequest extends ApiRequest<TokenResponse> {
    public TokenRequest(String baseUrl, String userAgent, Authorization authorization, ApiResponseHandler<TokenResponse> handler) {
        super(Request.Method.POST, baseUrl + Routes.TOKEN, null, userAgent, authorization, TokenResponse.class, handler);
    }
}
