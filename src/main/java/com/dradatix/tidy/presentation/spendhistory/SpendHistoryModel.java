/*
 * Declares the spend history model contract: one call fetches the spend entries asynchronously and
 * delivers the list, or an error, through the given callback.
 */
package com.dradatix.tidy.presentation.spendhistory;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.SpendHistoryResponse;
import com.dradatix.tidy.presentation.BaseModel;

import java.util.List;

public interface SpendHistoryModel extends BaseModel<SpendHistoryPresenter, SpendHistoryModel> {
    void renderSpendHistoryList(AsyncResultCallback<List<SpendHistoryResponse.SpendHistory>> callback);
}
