/*
 * Contract for the add-card model: fetch a token and launch the payment drop-in, recognise its
 * result by request code, pull a nonce from that result and save it as a payment method.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import android.content.Intent;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.presentation.BaseModel;

public interface AstonAddCardModel extends BaseModel<AstonAddCardPresenter, AstonAddCardModel> {
    int VZERO_REQUEST_CODE = 3878;
    void requestBrainTreeNonce(boolean hasCard, AsyncCallback asyncCallback);
    boolean isVzeroResult(int requestCode);
    String getNonceFromResult(int resultCode, Intent data);
    void savePaymentMethod(String nonce, AsyncCallback asyncCallback);
    void handleVzeroResult(int resultCode, Intent data, AsyncCallback asyncCallback);
}
