/*
 * POSTs with no body, using the caller's bearer token, to the SMS send route and parses the reply
 * as SmsVerificationSent; endPointUrl plays the role baseUrl has elsewhere.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.SmsVerificationSent;

public class SendSmsVerificationRequest extends ApiRequest<SmsVerificationSent> {
    public SendSmsVerificationRequest(String endPointUrl, String authToken, String userAgent, ApiResponseHandler<SmsVerificationSent> handler) {
        super(Request.Method.POST, endPointUrl + Routes.SEND_SMS_VERIFICATION, authToken, userAgent, null, SmsVerificationSent.class, handler);
    }
}
