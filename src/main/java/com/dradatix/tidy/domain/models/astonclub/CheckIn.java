/*
 * Mutable holder for one check-in's state, filled through setters: identity and display fields,
 * the card it charges, tip settings and spending figures.
 */
package com.dradatix.tidy.domain.models.astonclub;

/**
 * An open Aston Club tab; amounts are in dollars.
 */
public class CheckIn {
    private String id;
    private String number;
    private String name;
    private String cardId;
    /**
     * Whether the card on this tab may be changed; stored as given, with no check against cardId.
     */
    private boolean canUpdateCard;
    private float tipRate;
    private float tipAmount;
    /**
     * limit, limitRemaining and chargeTotal are stored independently, and nothing here keeps them
     * consistent. Setting limit 50 and chargeTotal 20 leaves limitRemaining at whatever was last
     * set, so callers must set all three.
     */
    private float limit;
    private float limitRemaining;
    private float chargeTotal;

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCanUpdateCard(boolean canUpdateCard) {
        this.canUpdateCard = canUpdateCard;
    }

    public void setTipRate(float tipRate) {
        this.tipRate = tipRate;
    }

    public void setTipAmount(float tipAmount) {
        this.tipAmount = tipAmount;
    }

    public float getLimit() {
        return limit;
    }

    public void setLimit(float limit) {
        this.limit = limit;
    }

    public float getLimitRemaining() {
        return limitRemaining;
    }

    public void setLimitRemaining(float limitRemaining) {
        this.limitRemaining = limitRemaining;
    }

    public float getChargeTotal() {
        return chargeTotal;
    }

    public void setChargeTotal(float chargeTotal) {
        this.chargeTotal = chargeTotal;
    }
}
