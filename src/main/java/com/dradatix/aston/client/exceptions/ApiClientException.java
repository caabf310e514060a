package com.dradatix.aston.client.exceptions;

/**
 * A failed API call; the status code is -1 when no HTTP response arrived.
 */
public class ApiClientException extends Exception {
    private final int mStatusCode;

    public ApiClientException(String message, int statusCode) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
