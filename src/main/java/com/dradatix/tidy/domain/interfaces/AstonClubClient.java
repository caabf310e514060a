/*
 * Asynchronous client for Aston Club account work: registration, login, customer lookup, password
 * reset, verification codes, profile and check-in fetches, and photo upload. Every call reports
 * through one of two handler types, so no method returns a result directly.
 */
package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;

public interface AstonClubClient {
    void register(final RegistrationDetails registrationDetails, final ResponseHandler<Authentication> handler);

    void login(final String emailAddress, final String password, final ResponseHandler<Authentication> handler);
    void doesCustomerExist(final String emailAddress, final String mobile, final BooleanResponseHandler handler);
    void resetPassword(final String emailAddress, final BooleanResponseHandler handler);
    void requestNewVerificationCode(final ResponseHandler<String> handler);
    void submitVerificationCode(final String code, final BooleanResponseHandler handler);
    void checkIsVerified(final BooleanResponseHandler handler);

    void getMe(final ResponseHandler<Customer> handler);
    void getCheckIn(final String id, final ResponseHandler<CheckIn> handler);

    void uploadMyPhoto(final String photo, final BooleanResponseHandler handler);

    // Helper interfaces
    interface ResponseHandler<T> {
        /**
         * Delivers a typed result; failures arrive separately as an AstonClubException through
         * onError.
         */
        void onResult(final T response);
        void onError(final AstonClubException exception);
    }

    /**
     * Yes/no counterpart of ResponseHandler, used by calls such as doesCustomerExist and
     * checkIsVerified; it carries a primitive boolean.
     */
    interface BooleanResponseHandler {
        void onResult(final boolean result);
        void onError(final AstonClubException exception);
    }
}
