/*
 * Lists what the presenter may ask of the spend history screen: render entries, start or stop a
 * loading indicator, and show or hide an empty-state view.
 */
package com.dradatix.tidy.presentation.spendhistory;

import com.dradatix.tidy.domain.models.data.query.SpendHistoryResponse;
import com.dradatix.tidy.presentation.BaseView;

import java.util.List;

public interface SpendHistoryView extends BaseView<SpendHistoryPresenter, SpendHistoryView> {
    void renderSpendHistory(List<SpendHistoryResponse.SpendHistory> spendHistoryList);
    void startLoading();
    void stopLoading();
    void showNoActivityView();
    void hideNoActivityView();
}
