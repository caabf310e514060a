package com.dradatix.tidy.domain.async;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

/**
 * Passes failures straight on to the wrapped listener; subclasses handle success.
 */
public abstract class AsyncResultPassthroughListener<T> implements AsyncResultCallback<T> {
    private final AsyncResultCallback<T> mListener;

    public AsyncResultPassthroughListener(AsyncResultCallback<T> listener) {
        mListener = listener;
    }

    @Override
    public void onFail(Exception ex) {
        mListener.onFail(ex);
    }
}
