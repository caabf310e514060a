/*
 * Converts the API client library's models and exceptions into domain types. Each static overload
 * builds a new domain object by copying fields and keeps no state between calls.
 */
package com.dradatix.tidy.infrastructure;

import com.dradatix.aston.client.exceptions.ApiClientException;
import com.dradatix.aston.client.exceptions.ApiResponseException;
import com.dradatix.aston.client.models.CustomerWithToken;
import com.dradatix.aston.client.models.TokenResponse;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Customer;

public class Mapper {

    /**
     * customer.cards is iterated directly, so a null list throws. Cards are added to the list
     * returned by getCards(), which must therefore be mutable.
     */
    public static Customer Map(com.dradatix.aston.client.models.Customer customer) {

        Customer domainCustomer = new Customer();

        domainCustomer.setId(customer.id);
        domainCustomer.setFirstName(customer.firstName);
        domainCustomer.setLastName(customer.lastName);
        domainCustomer.setMobile(customer.mobile);
        domainCustomer.setVerified(customer.verified);

        for (com.dradatix.aston.client.models.CreditCard card : customer.cards) {

            com.dradatix.tidy.domain.models.astonclub.CreditCard domainCard = new com.dradatix.tidy.domain.models.astonclub.CreditCard();
            domainCard.setMask(card.mask);
            domainCard.setId(card.id);
            domainCard.setCardType(card.cardType);
            domainCard.setIsDefault(card.isDefault);
            // A null name or last4 becomes an empty string; every other card field is copied
            // as-is, nulls included.
            domainCard.setName(card.name == null ? "" : card.name);
            domainCard.setLast4(card.last4 == null ? "" : card.last4);

            domainCustomer.getCards().add(domainCard);
        }

        domainCustomer.setMerchantCredits(customer.creditForMerchant);

        return domainCustomer;
    }

    /**
     * A token response and a customer-with-token both map to Authentication. Here the token is
     * access_token and the id is customerId.
     */
    public static Authentication Map(TokenResponse token) {

        Authentication authentication = new Authentication();

        authentication.setToken(token.access_token);
        authentication.setId(token.customerId);

        return authentication;
    }

    public static Authentication Map(CustomerWithToken token) {

        Authentication authentication = new Authentication();

        // For this shape the token is taken from issueToken and the id is the customer's own id.
        authentication.setToken(token.issueToken);
        authentication.setId(token.id);

        return authentication;
    }

    public static AstonClubException Map(ApiClientException ex) {

        AstonClubException exception;

        // A response exception contributes the message from the API body instead of getMessage();
        // the status code is carried over in both branches.
        if (ex instanceof ApiResponseException) {
            ApiResponseException fullEx = (ApiResponseException) ex;
            exception = new AstonClubException(fullEx.getApiMessage(), fullEx.getStatusCode());
        } else {
            exception = new AstonClubException(ex.getMessage(), ex.getStatusCode());
        }

        return exception;
    }

    public static CheckIn Map(com.dradatix.aston.client.models.CheckIn checkIn) {

        CheckIn domainCheckIn;

        // A null check-in maps to null, so callers can pass an absent check-in straight through.
        // The Customer overload has no such check.
        if (checkIn == null) {
            domainCheckIn = null;
        } else {

            domainCheckIn = new CheckIn();
            domainCheckIn.setId(checkIn.id);
            domainCheckIn.setNumber(checkIn.number);
            domainCheckIn.setName(checkIn.name);
            domainCheckIn.setCardId(checkIn.cardId);
            domainCheckIn.setCanUpdateCard(checkIn.canUpdateCard);
            domainCheckIn.setTipRate(checkIn.tipRate);
            domainCheckIn.setTipAmount(checkIn.tipAmount);
            domainCheckIn.setLimit(checkIn.limit);
            domainCheckIn.setLimitRemaining(checkIn.limitRemaining);
            domainCheckIn.setChargeTotal(checkIn.chargeTotal);
        }

        return domainCheckIn;
    }
}
