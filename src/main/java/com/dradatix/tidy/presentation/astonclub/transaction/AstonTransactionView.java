/*
 * Screen callbacks the transaction presenter uses to render a check-in: its number, holder name,
 * charge total and remaining limit as display strings, whether the card can be changed, its
 * transactions and current card, plus the loading state and the finish signal onDone.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.presentation.BaseView;

import java.util.List;

public interface AstonTransactionView
        extends BaseView<AstonTransactionPresenter, AstonTransactionView> {
    void updateNumber(String number);

    void updateName(String name);

    void updateTotal(String chargeTotal);

    void updateLimit(String limit);

    void updateCanChangeCard(boolean value);

    void updateTransactions(List<CheckInQueryResponse.Transaction> transactions);

    void renderCreditCards(String id, String name, String type);

    void onDone();

    void updateMerchantName(String name);

    void showLoading(String message);

    void hideLoading();
}
