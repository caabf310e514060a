/*
 * PUTs a PhotoUrl to the photo route with the bearer token and parses the reply as a Customer, so
 * the handler receives the profile the server sends back.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.Customer;
import com.dradatix.aston.client.models.PhotoUrl;

public class SetPhotoRequest extends ApiRequest<Customer> {
    public SetPhotoRequest(String baseUrl, String token, String userAgent, PhotoUrl photo, ApiResponseHandler<Customer> handler) {
        super(Request.Method.PUT, baseUrl + Routes.PHOTO, token, userAgent, photo, Customer.class, handler);
    }
}
