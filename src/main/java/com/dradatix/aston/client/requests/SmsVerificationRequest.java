/*
 * POSTs an SmsVerification with the bearer token; the reply is read as a plain Object, so success
 * carries no typed data and an empty body yields null.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.SmsVerification;

public class SmsVerificationRequest extends ApiRequest<Object> {
    public SmsVerificationRequest(String endPointUrl, String authToken, String userAgent, SmsVerification verification, ApiResponseHandler<Object> handler) {
        super(Request.Method.POST, endPointUrl + Routes.SMS_VERIFICATION, authToken, userAgent, verification, Object.class, handler);
    }
}
