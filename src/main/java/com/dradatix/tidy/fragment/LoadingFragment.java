/*
 * Shows a loading status with a message. create builds the fragment through the generated
 * LoadingFragment_ builder and stores the message, which is pushed into the StatusView once views
 * are injected. Automatic screen tracking is turned off.
 */
package com.dradatix.tidy.fragment;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.component.StatusView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_loading)
public class LoadingFragment extends TidyAAFragment {

    private String mMessage;

    @ViewById
    protected StatusView viewLoading;

    public static LoadingFragment create(String message) {
        LoadingFragment frag = LoadingFragment_.builder().build();
        frag.setMessage(message);
        return frag;
    }

    private void setMessage(String message) {
        mMessage = message;
    }

    @AfterViews
    void calledAfterViewInjection(){
        // The message is stored before views exist, so it can only be applied here, after
        // injection.
        viewLoading.setStatusText(mMessage);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }
}
