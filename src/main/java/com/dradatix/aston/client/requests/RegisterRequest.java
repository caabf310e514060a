/*
 * POSTs a CustomerRegistration to the customers route without a token and reads back a
 * CustomerWithToken, so the new customer and its issueToken arrive in one response.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.CustomerRegistration;
import com.dradatix.aston.client.models.CustomerWithToken;

public class RegisterRequest extends ApiRequest<CustomerWithToken> {
    public RegisterRequest(String baseUrl, String userAgent, CustomerRegistration registration, ApiResponseHandler<CustomerWithToken> handler) {
        super(Request.Method.POST, baseUrl + Routes.CUSTOMERS, null, userAgent, registration, CustomerWithToken.class, handler);
    }
}
