package com.dradatix.tidy.presentation.astonclub.addcard;

import android.os.Bundle;

import com.dradatix.tidy.presentation.BaseView;

public interface AstonAddCardView extends BaseView<AstonAddCardPresenter, AstonAddCardView> {
    boolean hasCard();

    void showLoading(String message);

    void hideLoading();

    /**
     * A null result means the card was not added.
     */
    void onComplete(Bundle result);
}
