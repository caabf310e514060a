/*
 * Fetches spend history through the API client and hands the caller only the inner list. The
 * response wrapper is unwrapped, and failures are forwarded unchanged.
 */
package com.dradatix.tidy.presentation.spendhistory;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.SpendHistoryResponse;

import java.util.List;

public class SpendHistoryModelImpl implements SpendHistoryModel {
    private TidyApiClient mTidyApiClient;

    public SpendHistoryModelImpl(TidyApiClient apiClient) {
        mTidyApiClient = apiClient;
    }

    @Override
    public void renderSpendHistoryList(final AsyncResultCallback<List<SpendHistoryResponse.SpendHistory>> callback){
        // The query comes from SpendHistoryResponse.createQuery, and the client parses the reply
        // into SpendHistoryResponse. The inner callback adapts that type to the list type the
        // caller expects.
        mTidyApiClient.executeQuery(SpendHistoryResponse.createQuery(), SpendHistoryResponse.class, new AsyncResultCallback<SpendHistoryResponse>() {
            @Override
            public void onSuccess(SpendHistoryResponse result) {
                callback.onSuccess(result.spendHistory);
            }

            @Override
            public void onFail(Exception ex) {
                callback.onFail(ex);
            }
        });
    }
}
