/*
 * Volley request that sends one bitmap as a raw JPEG body with caller-supplied headers, and hands
 * the unparsed NetworkResponse to the listener. Volley calls getHeaders, getBodyContentType and
 * getBody when sending, then parseNetworkResponse on its network thread and deliverResponse on its
 * delivery thread.
 */
package com.dradatix.aston.client.http;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * Sends a bitmap as a JPEG body, e.g. PUT to a pre-signed upload address.
 */
public class ImageUploadRequest extends Request<NetworkResponse> {
    private final Bitmap mBitmap;
    private final Map<String, String> mHeaders;
    private final Response.Listener<NetworkResponse> mListener;

    public ImageUploadRequest(int method, String url, Bitmap bitmap, Map<String, String> headers,
                              Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mBitmap = bitmap;
        mHeaders = headers;
        mListener = listener;
        // With caching off, responses are never stored in or answered from Volley's cache.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null headers map falls back to Volley's default headers instead of sending none.
        return mHeaders != null ? mHeaders : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "image/jpeg";
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 90 of 100; the bitmap is compressed again on every getBody call, so it has to
        // stay usable until the request ends.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The null cache entry matches the disabled caching; status, headers and data all reach
        // the listener as received.
        return Response.success(response, null);
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }
}
