/*
 * Mutable holder for an Aston Club customer: profile fields set one by one, a verified flag,
 * merchant credits and the list of saved cards.
 */
package com.dradatix.tidy.domain.models.astonclub;

import java.util.ArrayList;
import java.util.List;

public class Customer {
    private String id;
    private String firstName;
    private String lastName;
    private String mobile;
    private boolean verified;
    private float merchantCredits;
    /**
     * Final and created empty, so getCards never returns null. getCards hands back this same list
     * rather than a copy, so callers add or remove cards through it.
     */
    private final List<CreditCard> cards = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setMerchantCredits(float merchantCredits) {
        this.merchantCredits = merchantCredits;
    }

    public List<CreditCard> getCards() {
        return cards;
    }
}
