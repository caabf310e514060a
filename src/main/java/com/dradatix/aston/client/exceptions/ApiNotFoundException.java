/*
 * An ApiClientException whose status code is always 404, keeping the given message.
 */
package com.dradatix.aston.client.exceptions;

public class ApiNotFoundException extends ApiClientException {
    public ApiNotFoundException(String message) {
        super(message, 404);
    }
}
