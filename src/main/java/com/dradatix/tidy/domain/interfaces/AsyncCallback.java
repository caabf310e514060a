/*
 * Reports the outcome of asynchronous work that produces no value.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AsyncCallback {
    void onSuccess();
    void onFail(Exception ex);
}
