/*
 * Base of every typed call: a subclass supplies method, full address, optional bearer token, user
 * agent, body object and response type, and execute wraps them in an anonymous Volley request.
 * Bodies are written and responses read with one shared Gson, and Volley's errors are mapped into
 * the ApiClientException hierarchy before reaching the handler. VolleyManager.init has to run
 * before any execute, since the queue comes from it.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradatix.aston.client.exceptions.ApiClientException;
import com.dradatix.aston.client.exceptions.ApiNotFoundException;
import com.dradatix.aston.client.exceptions.ApiResponseException;
import com.dradatix.aston.client.http.VolleyManager;
import com.dradatix.aston.client.json.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One JSON call to the Aston Club API on the shared Volley queue. The handler is called on the
 * main thread.
 */
public abstract class ApiRequest<T> {

    /**
     * Callback pair for one request; onError gets the mapped exception, never a raw VolleyError.
     */
    public interface ApiResponseHandler<T> {
        void onResponse(T response);
        void onError(ApiClientException error);
    }

    /**
     * Shared by all requests; Gson is thread-safe, which matters because parsing runs on Volley's
     * network threads.
     */
    private static final Gson sGson = JsonUtils.createGson();

    private final int mMethod;
    private final String mUrl;
    private final String mToken;
    private final String mUserAgent;
    private final Object mBody;
    private final Type mResponseType;
    private final ApiResponseHandler<T> mHandler;

    /**
     * A null token sends no Authorization header; a null body sends no body.
     */
    protected ApiRequest(int method, String url, String token, String userAgent, Object body, Type responseType, ApiResponseHandler<T> handler) {
        mMethod = method;
        mUrl = url;
        mToken = token;
        mUserAgent = userAgent;
        mBody = body;
        mResponseType = responseType;
        mHandler = handler;
    }

    /**
     * Each call builds and queues a new Volley request, so calling execute twice sends the call
     * twice.
     */
    public void execute() {
        Request<T> request = new Request<T>(mMethod, mUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs on the delivery thread; toApiException picks the exception subtype.
                mHandler.onError(toApiException(error));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", mUserAgent);
                if (mToken != null)
                    headers.put("Authorization", "Bearer " + mToken);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // A null body returns null, so Volley sends no body even though the JSON content
                // type is still declared.
                return mBody == null ? null : sGson.toJson(mBody).getBytes(StandardCharsets.UTF_8);
            }

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decoded as UTF-8 whatever charset the response names; an empty body makes
                    // Gson return null, which reaches onResponse as a null result.
                    T result = sGson.fromJson(new String(response.data, StandardCharsets.UTF_8), mResponseType);
                    return Response.success(result, null);
                } catch (RuntimeException e) {
                    // Malformed or mismatched JSON becomes a ParseError, which carries no
                    // networkResponse and so is reported with status -1.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                mHandler.onResponse(response);
            }
        };
        // Responses are never cached, so repeated GETs such as MeRequest go to the network each
        // time.
        request.setShouldCache(false);
        // Throws NullPointerException when VolleyManager.init has not run, because the queue is
        // then null.
        VolleyManager.getRequestQueue().add(request);
    }

    /**
     * 404 gives ApiNotFoundException, an error body with a message gives ApiResponseException,
     * anything else ApiClientException with the HTTP status (-1 without a response).
     */
    private static ApiClientException toApiException(VolleyError error) {
        // No response covers timeouts, connection failures and the ParseError above; all get
        // status -1.
        NetworkResponse response = error.networkResponse;
        if (response == null)
            return new ApiClientException(String.valueOf(error), -1);
        String message = null;
        try {
            // Only a top-level message member is read; an empty body makes Gson return null, and
            // that NullPointerException is caught like any non-JSON body, leaving message null.
            JsonElement field = sGson.fromJson(new String(response.data, StandardCharsets.UTF_8), JsonObject.class).get("message");
            // An object or array as message makes getAsString throw, which is also caught and
            // treated as no message.
            message = field == null || field.isJsonNull() ? null : field.getAsString();
        } catch (RuntimeException e) {
            // not a JSON error body
        }
        // 404 is checked first, so it becomes ApiNotFoundException even with a body message; e.g.
        // 404 with {"message":"Unknown"} keeps the text Unknown.
        if (response.statusCode == 404)
            return new ApiNotFoundException(message != null ? message : "Not found");
        // E.g. 422 with {"message":"Invalid code"} gives ApiResponseException "HTTP 422: Invalid
        // code"; 500 with an HTML body falls through to ApiClientException "HTTP 500".
        if (message != null)
            return new ApiResponseException(message, response.statusCode);
        return new ApiClientException("HTTP " + response.statusCode, response.statusCode);
    }
}
