/*
 * Contract for the promotion redemption presenter: store the promotion and its location, walk a
 * list of requirements, then let the view save, use, cancel or post a Facebook check-in.
 */
package com.dradatix.tidy.presentation.promolist;

import com.dradatix.tidy.presentation.BasePresenter;

public interface PromotionRedeemPresenter extends BasePresenter<PromotionRedeemView, PromotionRedeemModel, PromotionRedeemPresenter> {
    void setPromotionInfo(String promotionId, String locationName, float locationLat, float locationLng);

    void checkRequirements(String[] requirements);

    void saveItemForLater();

    void useItemNow();

    void cancel();

    void clearRequirements();

    void doFacebookCheckInAction(String locationName, float lat, float lng);
}
