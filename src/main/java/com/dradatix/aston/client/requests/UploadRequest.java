/*
 * POSTs with no body and the bearer token to the photo upload route, reading an UploadResponse
 * with an upload address and a later image address.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.Routes;
import com.dradatix.aston.client.models.UploadResponse;

public class UploadRequest extends ApiRequest<UploadResponse> {
    public UploadRequest(String baseUrl, String token, String userAgent, ApiResponseHandler<UploadResponse> handler) {
        super(Request.Method.POST, baseUrl + Routes.PHOTO_UPLOAD, token, userAgent, null, UploadResponse.class, handler);
    }
}
