/*
 * GETs one check-in with the bearer token; the id is appended unescaped, e.g. abc gives
 * baseUrl/checkins/abc.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.CheckIn;

public class GetCheckInRequest extends ApiRequest<CheckIn> {
    public GetCheckInRequest(String baseUrl, String token, String userAgent, String checkInId, ApiResponseHandler<CheckIn> handler) {
        super(Request.Method.GET, baseUrl + Routes.CHECKINS + checkInId, token, userAgent, null, CheckIn.class, handler);
    }
}
