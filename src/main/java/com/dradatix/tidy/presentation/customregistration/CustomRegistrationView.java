/*
 * Screen operations the registration presenter drives: drawing the field list with a terms link,
 * showing errors, returning the signup result Intent and closing the screen.
 */
package com.dradatix.tidy.presentation.customregistration;

import android.content.Intent;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.presentation.BaseView;

public interface CustomRegistrationView extends BaseView<CustomRegistrationPresenter, CustomRegistrationView>{
    void renderFields(ProfileFieldsResponse.ProfileField[] fields, String url);
    void displayError(String message);
    void completeSignup(Intent signupComplete);
    void finish();
}
