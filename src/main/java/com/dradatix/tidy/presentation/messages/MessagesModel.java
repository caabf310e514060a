/*
 * Fetches the message list through the API client and stores the last-viewed timestamp in
 * preferences. Both dependencies come in through the constructor from MessagesModule.
 */
package com.dradatix.tidy.presentation.messages;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;

import java.util.List;

public class MessagesModel implements MessagesContract.Model {
    private final TidyApiClient mTidyApiClient;
    private final Preferences mPreferences;

    public MessagesModel(TidyApiClient tidyApiClient, Preferences preferences) {
        mTidyApiClient = tidyApiClient;
        mPreferences = preferences;
    }

    @Override
    public void getMessages(final AsyncResultCallback<List<MessagesResponse.Message>> callback) {
        // Sends the messages query, parses the reply into MessagesResponse, and unwraps it to its
        // list.
        mTidyApiClient.executeQuery(MessagesResponse.createQuery(), MessagesResponse.class, new AsyncResultCallback<MessagesResponse>() {
            @Override
            public void onSuccess(MessagesResponse result) {
                // The list may be null when the reply has none; the presenter treats null like an
                // empty list.
                callback.onSuccess(result.messages);
            }

            @Override
            public void onFail(Exception ex) {
                // Failures pass to the caller unchanged.
                callback.onFail(ex);
            }
        });
    }

    @Override
    public void setLastViewed(long created) {
        // The value is milliseconds since the epoch, as taken from Date.getTime by the presenter.
        mPreferences.setLastViewMessageTimestamp(created);
    }
}
