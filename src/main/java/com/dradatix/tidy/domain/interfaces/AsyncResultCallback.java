/*
 * Reports asynchronous work with a result of type T, or an exception on failure.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AsyncResultCallback<T> {
    void onSuccess(T result);
    void onFail(Exception ex);
}
