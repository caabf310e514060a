/*
 * POSTs a PasswordReset without a token; the reply is read as a plain Object, so handlers get
 * Gson's generic maps or lists, or null for an empty body.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.PasswordReset;

public class PasswordResetRequest extends ApiRequest<Object> {
    public PasswordResetRequest(String baseUrl, String userAgent, PasswordReset reset, ApiResponseHandler<Object> handler) {
        super(Request.Method.POST, baseUrl + Routes.PASSWORD_RESET, null, userAgent, reset, Object.class, handler);
    }
}
