/*
 * Static entry points for the SMS verification calls. Each builds a request object from the
 * endpoint, auth token, user agent and the caller's handler, then starts it with execute().
 * Results reach the caller through that handler, not through a return value.
 */
package com.dradatix.aston.client;

import com.dradatix.aston.client.models.SmsVerification;
import com.dradatix.aston.client.models.SmsVerificationSent;
import com.dradatix.aston.client.requests.ApiRequest;
import com.dradatix.aston.client.requests.SendSmsVerificationRequest;
import com.dradatix.aston.client.requests.SmsVerificationRequest;

public class Methods {

    public static void sendSmsVerification(String endPointUrl, String authToken, String userAgent, ApiRequest.ApiResponseHandler<SmsVerificationSent> callback) {
        SendSmsVerificationRequest request = new SendSmsVerificationRequest(endPointUrl, authToken, userAgent, callback);
        request.execute();
    }

    public static void submitSmsVerificationCode(String endPointUrl, String authToken, String userAgent, String code, ApiRequest.ApiResponseHandler<Object> callback) {
        // The entered code travels inside an SmsVerification model that the request object
        // carries.
        SmsVerification verification = new SmsVerification();
        verification.code = code;
        SmsVerificationRequest request = new SmsVerificationRequest(endPointUrl, authToken, userAgent, verification, callback);
        request.execute();
    }


}
