/*
 * Declares two asynchronous sign-in calls that report their outcome through an AsyncCallback, not
 * a return value.
 */
package com.dradatix.tidy.domain.services;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;

public interface AuthManager {

    public void sendAstonAuth(String astonToken, AsyncCallback callback);

    public void sendFacebookAuth(String facebookUserId, String facebookToken, AsyncCallback callback);
}
