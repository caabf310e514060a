/*
 * Sends a support request with a title and text, and fetches the user's info asynchronously.
 */
package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;

public interface SupportManager {
    void sendSupportRequest(final String title, final String text, final AsyncCallback listener);
    void getUserInfo(AsyncResultCallback<UserQueryResponse> listener);
}
