package com.dradatix.tidy.domain.exceptions;

/**
 * A failed Tidy API call. The status code is -1 when there was no HTTP status.
 */
public class TidyApiException extends Exception {
    private final int mStatusCode;
    private String mErrorType;

    public TidyApiException(String message) {
        this(message, -1);
    }

    public TidyApiException(String message, int statusCode) {
        super(message);
        mStatusCode = statusCode;
    }

    public TidyApiException(TidyError error, int statusCode) {
        this(error.getMessage(), statusCode);
        mErrorType = error.getErrorType();
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getErrorType() {
        return mErrorType;
    }
}
