/*
 * Runs a validation and reports the outcome asynchronously through the given callback.
 */
package com.dradatix.tidy.presentation.customregistration;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public interface ViewValidator {
    void validate(AsyncResultCallback callback);
}
