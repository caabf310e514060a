/*
 * Holder of one saved payment card, filled through setters; it declares no getters.
 */
package com.dradatix.tidy.domain.models.astonclub;

public class CreditCard {
    private String id;
    private String mask;
    private String cardType;
    /**
     * Stored as set, with no check that only one card in Customer.getCards is the default.
     */
    private boolean isDefault;
    private String name;
    private String last4;

    public void setId(String id) {
        this.id = id;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }
}
