package com.dradatix.tidy.domain.exceptions;

/**
 * A failed Aston Club call; the status code is -1 when there is no HTTP status.
 */
public class AstonClubException extends Exception {
    private final int mStatusCode;

    public AstonClubException(String message, int statusCode) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
