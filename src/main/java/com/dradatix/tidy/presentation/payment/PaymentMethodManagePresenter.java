/*
 * Presenter contract for listing, adding, selecting and deleting payment cards. deleteCardList
 * removes several cards in one batch.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.presentation.BasePresenter;

import java.util.List;

public interface PaymentMethodManagePresenter extends BasePresenter<PaymentMethodManageView, PaymentMethodManageModel, PaymentMethodManagePresenter> {
    void getPaymentMethods();

    void addPayment(int paymentCount);

    void setDefaultCard(String cardId, boolean returnOnSelectCard);

    void deleteCard(String cardId);

    void deleteCardList(List<String> deleteList);
}
