/*
 * Defines the three roles of the message center and how they meet. The presenter asks the model
 * for messages through a callback, tells the view to show the list, the empty note or an error,
 * and asks the model to store the newest message it has seen.
 */
package com.dradatix.tidy.presentation.messages;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.presentation.BaseModel;
import com.dradatix.tidy.presentation.BasePresenter;
import com.dradatix.tidy.presentation.BaseView;

import java.text.DateFormat;
import java.util.List;

/**
 * MVP Contract for the message center.
 */
public interface MessagesContract {

    /**
     * Results arrive later through the callback, so the caller must not assume the view is still
     * attached when they come.
     */
    interface Model extends BaseModel<Presenter, Model> {
        void getMessages(AsyncResultCallback<List<MessagesResponse.Message>> callback);

        /**
         * Records the creation time of the newest message the user has seen.
         */
        void setLastViewed(long created);
    }

    /**
     * The presenter calls exactly one of these three methods per load.
     */
    interface View extends BaseView<Presenter, View> {
        void displayMessages(List<MessagesResponse.Message> messages, DateFormat dateFormat);

        void showEmpty();

        void failWithMessage(String message);
    }

    /**
     * Adds nothing beyond BasePresenter; the work hangs on its lifecycle callbacks.
     */
    interface Presenter extends BasePresenter<View, Model, Presenter> {
    }
}
