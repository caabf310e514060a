package com.dradatix.tidy.presentation.astonclub.addcard;

import com.dradatix.tidy.presentation.BasePresenter;

/**
 * Opens the card drop-in on start and saves the card it returns.
 */
public interface AstonAddCardPresenter extends BasePresenter<AstonAddCardView, AstonAddCardModel, AstonAddCardPresenter> {
}
