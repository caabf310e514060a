/*
 * Presenter contract offered to the transaction view: a confirmed check-out and an asynchronous
 * lookup of the user's avatar URL.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.presentation.BasePresenter;

public interface AstonTransactionPresenter extends
        BasePresenter<AstonTransactionView, AstonTransactionModel, AstonTransactionPresenter> {
    void checkOut();

    void getAvatarUrl(AsyncResultCallback<String> callback);
}
