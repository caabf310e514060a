package com.dradatix.tidy.domain.exceptions;

/**
 * Error body of the Tidy API: {"message": "...", "errorType": "..."}.
 */
public class TidyError {
    private String message;
    private String errorType;

    public String getMessage() {
        return message;
    }

    public String getErrorType() {
        return errorType;
    }
}
