/*
 * POSTs a CustomerQuery to the search route without a token and reads a CustomerQueryResult; a
 * trailing slash on baseUrl would give a double slash, since routes begin with one.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.CustomerQuery;
import com.dradatix.aston.client.models.CustomerQueryResult;

public class FindCustomerRequest extends ApiRequest<CustomerQueryResult> {
    public FindCustomerRequest(String baseUrl, String userAgent, CustomerQuery query, ApiResponseHandler<CustomerQueryResult> handler) {
        super(Request.Method.POST, baseUrl + Routes.CUSTOMER_SEARCH, null, userAgent, query, CustomerQueryResult.class, handler);
    }
}
