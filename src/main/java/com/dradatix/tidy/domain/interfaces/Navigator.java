package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;

public interface Navigator {
    /**
     * Passed to goToWebView to choose how that page is opened.
     */
    enum WebViewMode {
        DEFAULT,
        TIDYSESSION,
        TIDYINTERFACE
    }

    void goToPayment();
    void goToManagePayment(final boolean bIsForceLogout, final boolean addBackStack);
    void goToSpendHistoryListActivity();
    void goToPromoList(boolean bUseBackIcon);
    void goToFeedback(String subject);
    void goToFeedback(String subject, String content);
    void goToContact(String destination);
    void goToWebView(final String uri, final WebViewMode mode);
    void goToProfile();
    void goToSavedOffers();
    void goToVoucherActivity();
    void goToSettings();

    void goToLanding(boolean showActionBar);
    void goToLandingAndResetHistory();
    void goToPromoListWithTutorial();
    void goToPromoListWithTutorial(boolean showActionBar);
    void goToTransactionComplete(final String merchantName,final String promotionTitle, final int serviceFeeVal, final String totalAmount);
    void goToTransaction(boolean showActionBar);

    /**
     * Screens that yield a choice return it through the listener, such as the chosen location or
     * whether permission was granted.
     */
    void goToSelectLocation(String merchantId, AsyncResultCallback<MerchantQueryResponse.Location> listener);
    void goToGrantLocationPermission();
    void goToGrantLocationPermission(String title, String message, AsyncResultCallback<Boolean> listener);

    void goToUpdatePayment(boolean showActionBar, AsyncResultCallback<Boolean> listener);
    void goToAddCard(boolean showActionBar);
    void goToAddCard(AsyncResultCallback<Boolean> listener);
    void goToPaymentMethodListActivity();
}
