/*
 * Drives the message center. Each onResume asks the model for the messages; the callback then
 * shows the list or the empty note, or an error on failure. After a list is shown, the creation
 * time of its first entry is stored as last viewed.
 */
package com.dradatix.tidy.presentation.messages;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.util.TidyDate;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.List;

/**
 * Loads the messages each time the screen shows and marks the newest one as seen.
 */
public class MessagesPresenter extends BasePresenterImpl<MessagesContract.View, MessagesContract.Model, MessagesContract.Presenter>
        implements MessagesContract.Presenter {

    private final Context mContext;

    public MessagesPresenter(MessagesContract.Model model, Context context) {
        super(model);
        mContext = context;
    }

    @Override
    public void onResume() {
        // Loading on resume rather than on create means returning to the screen always refetches.
        super.onResume();
        getModel().getMessages(new AsyncResultCallback<List<MessagesResponse.Message>>() {
            @Override
            public void onSuccess(List<MessagesResponse.Message> result) {
                // The view may have been detached while the request ran; the result is then
                // dropped.
                if (getView() == null) {
                    return;
                }
                // Null and empty lists both lead to the empty note.
                if (result == null || result.size() == 0) {
                    getView().showEmpty();
                } else {
                    getView().displayMessages(result, TidyDate.getDateFormat(mContext));
                    // Only the first element is stored, relying on the server order; if its
                    // created time is 5000 ms, setLastViewed(5000) is called. A null time stores
                    // nothing.
                    if (result.get(0).created != null) {
                        getModel().setLastViewed(result.get(0).created.getTime());
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                // Errors are also dropped when no view is attached.
                if (getView() != null) {
                    getView().failWithMessage(ex.getMessage());
                }
            }
        });
    }
}
