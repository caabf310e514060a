/*
 * Screen navigation for the app: each method opens one destination, and finishCurrent flags choose
 * whether the current screen closes. Some destinations send a value back through an
 * AsyncResultCallback, such as a chosen location or a Boolean outcome of a permission or payment
 * step.
 */
package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;

public interface Navigator {
    /**
     * Selects how goToWebView sets up the web view for a URI.
     */
    enum WebViewMode {
        DEFAULT,
        TIDYSESSION,
        TIDYINTERFACE
    }

    void goToPayment();
    void goToManagePayment(final boolean allowDelete, final boolean returnOnSelectCard);
    void goToSpendHistoryListActivity();
    void goToPromoList(boolean finishCurrent);
    void goToFeedback(String subject);
    void goToFeedback(String subject, String title);
    void goToContact(String locationId);
    void goToWebView(final String uri, final WebViewMode mode);
    void goToProfile();
    void goToSavedOffers();
    void goToVoucherActivity();
    void goToSettings();

    void goToLanding(boolean finishCurrent);
    void goToLandingAndResetHistory();
    void goToPromoListWithTutorial();
    void goToPromoListWithTutorial(boolean finishCurrent);
    /**
     * Takes what the completion screen is given: the location id and name, the points earned and
     * the first name.
     */
    void goToTransactionComplete(final String locationId,final String locationName, final int earnedPoints, final String firstName);
    void goToTransaction(boolean promoListOnBack);

    /**
     * The chosen MerchantQueryResponse.Location is delivered to the listener rather than returned.
     */
    void goToSelectLocation(String currentLocationName, AsyncResultCallback<MerchantQueryResponse.Location> listener);
    void goToGrantLocationPermission();
    void goToGrantLocationPermission(String message, String title, AsyncResultCallback<Boolean> listener);

    void goToUpdatePayment(boolean addPaymentMethod, AsyncResultCallback<Boolean> listener);
    void goToAddCard(boolean hasCard);
    void goToAddCard(AsyncResultCallback<Boolean> listener);
    void goToPaymentMethodListActivity();
}
