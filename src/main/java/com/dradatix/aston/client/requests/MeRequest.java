/*
 * GETs the customers/me route with the bearer token and no body, parsing the reply as a Customer.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.Customer;

public class MeRequest extends ApiRequest<Customer> {
    public MeRequest(String baseUrl, String token, String userAgent, ApiResponseHandler<Customer> handler) {
        super(Request.Method.GET, baseUrl + Routes.ME, token, userAgent, null, Customer.class, handler);
    }
}
