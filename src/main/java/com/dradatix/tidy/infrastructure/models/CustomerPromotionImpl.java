/*
 * Data holder behind the CustomerPromotion interface: one field per property with a getter and
 * setter pair, and no checks or derived values. Every field carries @Expose, so a Gson instance
 * set to include only exposed fields reads and writes all of them. ConcreteImplementationAdapter
 * builds this class whenever the interface is deserialized. Until a value is set or parsed, object
 * fields are null and rewardAmount and pointsAfterPurchase are 0.
 */
package com.dradatix.tidy.infrastructure.models;

import com.google.gson.annotations.Expose;
import com.dradatix.tidy.domain.models.CustomerPromotion;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.tidy.Action;

import java.util.Date;
import java.util.List;

public class CustomerPromotionImpl implements CustomerPromotion {

    @Expose private String customerPromotionId;
    /**
     * The Date fields are read and written in whatever date format the Gson instance is configured
     * with.
     */
    @Expose private Date dateCreated;
    @Expose private Date dateExpires;
    @Expose private Date dateCompleted;
    @Expose private String rewardType;
    /**
     * Stays 0 when the JSON has no such key, which cannot be told apart from an explicit zero.
     */
    @Expose private float rewardAmount;
    /**
     * Nested object; Gson fills it from its own fields when this promotion is parsed.
     */
    @Expose private InventoryItem inventoryItem;
    @Expose private int pointsAfterPurchase;
    /**
     * The getter returns this list itself and the setter stores the given list as is, so changes
     * made through either reference change this object.
     */
    @Expose private List<Action> actions;

    @Override
    public String getCustomerPromotionId() {
        return customerPromotionId;
    }

    @Override
    public void setCustomerPromotionId(String customerPromotionId) {
        this.customerPromotionId = customerPromotionId;
    }

    @Override
    public Date getDateCreated() {
        return dateCreated;
    }

    @Override
    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public Date getDateExpires() {
        return dateExpires;
    }

    @Override
    public void setDateExpires(Date dateExpires) {
        this.dateExpires = dateExpires;
    }

    @Override
    public Date getDateCompleted() {
        return dateCompleted;
    }

    @Override
    public void setDateCompleted(Date dateCompleted) {
        this.dateCompleted = dateCompleted;
    }


    @Override
    public String getRewardType() {
        return rewardType;
    }

    @Override
    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    @Override
    public float getRewardAmount() {
        return rewardAmount;
    }

    @Override
    public void setRewardAmount(float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    @Override
    public InventoryItem getInventoryItem() {
        return inventoryItem;
    }

    @Override
    public void setInventoryItem(InventoryItem inventoryItem) {
        this.inventoryItem = inventoryItem;
    }

    @Override
    public int getPointsAfterPurchase() {
        return pointsAfterPurchase;
    }

    @Override
    public void setPointsAfterPurchase(int pointsAfterPurchase) {
        this.pointsAfterPurchase = pointsAfterPurchase;
    }

    @Override
    public List<Action> getActions() {
        return actions;
    }

    @Override
    public void setActions(List<Action> actions) {
        this.actions = actions;
    }
}
