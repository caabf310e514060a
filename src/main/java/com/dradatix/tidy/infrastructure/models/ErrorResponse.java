/*
 * Carries the message from an error body and offers a factory for an instance with a fixed generic
 * server-error message.
 */
package com.dradatix.tidy.infrastructure.models;

import com.google.gson.annotations.Expose;

/**
 * Error body of the REST client: {"message": "..."}.
 */
public class ErrorResponse {
    private static final String BACKEND_ERROR = "An error occurred on the server";

    @Expose private String message;

    public static ErrorResponse getBackendErrorResponse() {
        ErrorResponse response = new ErrorResponse();
        response.message = BACKEND_ERROR;
        return response;
    }

    public String getMessage() {
        return message;
    }
}
