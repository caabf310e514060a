/*
 * Drives the registration screen. On start it asks the model for the profile field definitions,
 * and when they arrive the view renders them with the merchant's terms URL. A failed load shows
 * the error and closes the screen. Submitting the entered values sends them as a signup, and on
 * success the email and password go back to the view in an Intent so the caller can log in with
 * them.
 */
package com.dradatix.tidy.presentation.customregistration;

import android.content.Intent;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.Map;

public class CustomRegistrationPresenterImpl
        extends BasePresenterImpl<CustomRegistrationView, CustomRegistrationModel, CustomRegistrationPresenter>
        implements AsyncResultCallback<ProfileFieldsResponse>, CustomRegistrationPresenter{

    /**
     * Set only once the fields have loaded successfully, so later onStart calls skip the fetch;
     * after a failed load it stays false and the next start fetches again.
     */
    private boolean mStarted;

    public CustomRegistrationPresenterImpl(CustomRegistrationModel model){
        super(model);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mStarted) {
            getModel().fetchData(this);
        }
    }

    @Override
    public void onSuccess(final ProfileFieldsResponse result) {
        mStarted = true;
        runOnView(new ViewRun<CustomRegistrationView>() {
            @Override
            public void run(CustomRegistrationView view) {
                view.renderFields(result.profileFields, result.merchant.settings.termsAndConditionsURL);
            }
        });
    }

    @Override
    public void onFail(final Exception ex) {
        runOnView(new ViewRun<CustomRegistrationView>() {
            @Override
            public void run(CustomRegistrationView view) {
                view.displayError(ex.getMessage());
                view.finish();
            }
        });
    }

    @Override
    public void getFields(final Map<String, Object> valueMap) {
        getModel().sendSignupDetails(valueMap, new AsyncCallback() {
            @Override
            public void onSuccess() {
                //pass email to login screen
                Intent signupComplete = new Intent();
                // The map keys are "EmailAddress" and "Password", but the extras use
                // "emailAddress" and "password", the keys the landing presenter reads back in
                // onActivityResult.
                signupComplete.putExtra("emailAddress", (String) valueMap.get("EmailAddress"));
                signupComplete.putExtra("password", (String) valueMap.get("Password"));
                getView().completeSignup(signupComplete);
            }

            @Override
            public void onFail(Exception ex) {
                getView().displayError(ex.getMessage());
            }
        });
    }
}
