/*
 * Reports only the failure of asynchronous work, as an exception.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AsyncErrorCallback {
    void onFail(Exception ex);
}
