/*
 * Accessor contract for a customer promotion, pairing each property with a getter and setter: its
 * id, the inventory item it concerns, a list of actions, the reward amount and type, points after
 * purchase, and the dates it was created, completed and expires. Implementations hold the state,
 * and this interface only fixes how callers read and replace it.
 */
package com.dradatix.tidy.domain.models;

import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.tidy.Action;

import java.util.Date;
import java.util.List;

public interface CustomerPromotion {
    String getCustomerPromotionId();

    void setCustomerPromotionId(String customerPromotionId);

    InventoryItem getInventoryItem();

    void setInventoryItem(InventoryItem inventoryItem);

    List<Action> getActions();

    void setActions(List<Action> actions);

    float getRewardAmount();

    void setRewardAmount(float rewardAmount);

    String getRewardType();

    void setRewardType(String rewardType);

    int getPointsAfterPurchase();

    void setPointsAfterPurchase(int pointsAfterPurchase);

    Date getDateCreated();

    void setDateCreated(Date dateCreated);

    Date getDateCompleted();

    void setDateCompleted(Date dateCompleted);

    Date getDateExpires();

    void setDateExpires(Date dateExpires);
}
