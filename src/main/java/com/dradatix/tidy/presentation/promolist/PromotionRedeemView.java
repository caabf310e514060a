/*
 * Operations the redemption presenter drives on its screen: busy state, prompts whose listener
 * reports the user's choice, the proximity display, and the outcomes of failure, success,
 * collecting an item now or being asked to collect.
 */
package com.dradatix.tidy.presentation.promolist;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.presentation.BaseView;

public interface PromotionRedeemView extends BaseView<PromotionRedeemPresenter, PromotionRedeemView> {
    void failWithMessage(String title, String message);

    void failWithMessage(String message);

    void fail();

    void success();

    void goToItemCollect(InventoryItem item);

    void askUserCollect();

    void setBusy(boolean flag);

    void showProximity(String locationName, String message, boolean show);

    void askUser(String message, String positive, String negative, UserFeedbackService.OnDialogCompleteListener listener);

}
