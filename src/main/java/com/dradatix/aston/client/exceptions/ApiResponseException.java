package com.dradatix.aston.client.exceptions;

/**
 * An error response whose body carries the API's own message.
 */
public class ApiResponseException extends ApiClientException {
    private final String mApiMessage;

    public ApiResponseException(String apiMessage, int statusCode) {
        super("HTTP " + statusCode + ": " + apiMessage, statusCode);
        mApiMessage = apiMessage;
    }

    public String getApiMessage() {
        return mApiMessage;
    }
}
