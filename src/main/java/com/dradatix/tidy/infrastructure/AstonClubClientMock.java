/*
 * Implements AstonClubClient without any network access. The callbacks it does call receive fixed
 * answers at once, on the calling thread, so login, lookup, registration and password-reset flows
 * can run without a server.
 */
package com.dradatix.tidy.infrastructure;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;

public class AstonClubClientMock implements AstonClubClient {
    @Override
    public void checkIsVerified(BooleanResponseHandler callback) {

    }

    @Override
    public void requestNewVerificationCode(ResponseHandler<String> callback) {

    }

    @Override
    public void submitVerificationCode(String code, BooleanResponseHandler callback) {

    }

    @Override
    public void resetPassword(final String emailAddress, BooleanResponseHandler callback) { callback.onResult(true); }

    @Override
    public void doesCustomerExist(String emailAddress, String mobile, BooleanResponseHandler callback) {
        // Always answers that no customer matches, whatever email and mobile are passed.
        callback.onResult(false);
    }

    @Override
    public void login(String emailAddress, String password, ResponseHandler<Authentication> callback) {
        // Gives back the same fixed id and token for any credentials, and the password is never
        // checked.
        Authentication auth = new Authentication();
        auth.setId("test");
        auth.setToken("mytoken");
        callback.onResult(auth);
    }

    @Override
    public void register(RegistrationDetails details, ResponseHandler<Authentication> callback) {
        // Completes through onResult rather than onError, but with a null Authentication, so
        // callers get no token.
        callback.onResult(null);
    }

    @Override
    public void getMe(ResponseHandler<Customer> callback) {

    }

    @Override
    public void uploadMyPhoto(String photoUrl, BooleanResponseHandler callback) {

    }

    @Override
    public void getCheckIn(String checkInId, ResponseHandler<CheckIn> callback) {

    }
}
