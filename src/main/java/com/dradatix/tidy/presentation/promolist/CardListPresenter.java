/*
 * Declares what the card list screen calls on its presenter. This covers refreshing user info and
 * promotions, running a card action, and handling the pay-in-store and order-ahead buttons. It
 * also covers payment-update and navigation targets, location permission and current location, and
 * marking the tutorial as run.
 */
package com.dradatix.tidy.presentation.promolist;

import com.dradatix.tidy.presentation.BasePresenter;

public interface CardListPresenter extends BasePresenter<CardListView, CardListModel, CardListPresenter>{
    void refreshUserInfoAndPromotions(boolean showLoading, boolean clearHistoryCache);

    void runAction(String actionType, String actionArg, CardListModel.Card card);

    void handlePayInStoreButtonClick();

    void handleOrderAheadButtonClick(String url);

    void goToUpdatePayment();

    void goToUpdatePaymentAndPayInStore();

    void goToUpdatePaymentAndOrderAhead(String orderAheadUrl);

    void goToSelectLocation();

    void goToActiveTransaction();

    void goToLanding();

    boolean askLocationPermissionIfNotGranted();

    void setCurrentLocationInfo(String locationId);

    void setTutorialRun();
}
