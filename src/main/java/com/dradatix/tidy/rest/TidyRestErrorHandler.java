/*
 * Turns a failed REST call into an ErrorResponse and hands it to onErrorResponseThrown, which does
 * nothing here so that a subclass can act on it. A 5xx gets the generic backend error and its body
 * is logged. A 4xx body is parsed as JSON into ErrorResponse, with the generic error used if
 * parsing throws. Any other failure gets the generic error after its stack trace is printed.
 */
package com.dradatix.tidy.rest;

import android.util.Log;

import com.dradatix.tidy.infrastructure.models.ErrorResponse;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

public class TidyRestErrorHandler implements RestErrorHandler {
    private static final String TAG = TidyRestErrorHandler.class.getName();

    @Override
    public void onRestClientExceptionThrown(final NestedRuntimeException e) {
        if (e instanceof HttpServerErrorException) {
            HttpServerErrorException ex = (HttpServerErrorException) e;
            ErrorResponse errorResponse = ErrorResponse.getBackendErrorResponse();
            onErrorResponseThrown(errorResponse);
            Log.e(TAG, "Internal Error: " + ex.getResponseBodyAsString());
        } else if (e instanceof HttpClientErrorException) {
            try {
                HttpClientErrorException ex = (HttpClientErrorException) e;
                String responseBodyAsString = ex.getResponseBodyAsString();
                // Only on this path do the server's own error fields reach the hook; a body that
                // is not valid JSON for ErrorResponse drops to the catch below.
                ErrorResponse errorResponse = TidyGson.instance().fromJson(responseBodyAsString, ErrorResponse.class);
                onErrorResponseThrown(errorResponse);
            } catch (Exception anyEx) {
                e.printStackTrace();
                ErrorResponse errorResponse = ErrorResponse.getBackendErrorResponse();
                onErrorResponseThrown(errorResponse);
            }
        } else {
            // Any other failure, such as no connection or a body that cannot be converted.
            e.printStackTrace();
            ErrorResponse errorResponse = ErrorResponse.getBackendErrorResponse();
            onErrorResponseThrown(errorResponse);
        }
    }

    public void onErrorResponseThrown(final ErrorResponse errorResponse) {
    }
}
