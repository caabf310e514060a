/*
 * Lays out a registration form built from server-supplied profile fields and validates it on
 * request. Each constructor fixes the fields and terms URL before init, which passes them with the
 * submit button to FormBuilder and adds the built form's fields to this layout. validate hands the
 * form's values to the callback on success; otherwise it shows the form's error view and never
 * calls the callback.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.presentation.customregistration.ViewValidator;
import com.dradatix.tidy.ui.component.form.Form;
import com.dradatix.tidy.ui.component.form.FormBuilder;

import java.util.Arrays;

public class CustomRegistrationLayout extends LinearLayout implements ViewValidator {

    private static final String TAG = CustomRegistrationLayout.class.getSimpleName();

    private ProfileFieldsResponse.ProfileField[] mProfileFields;
    private Context mContext;
    private Form mForm;
    private final String mTermsAndConditionsURL;


    public CustomRegistrationLayout(Context context, Button submitButton, int submitButtonId) {
        super(context);
        // The constructors without a fields argument start from an empty array and a fixed terms
        // address, so their form is built with no profile fields.
        mProfileFields = new ProfileFieldsResponse.ProfileField[0];
        mContext = context;
        mTermsAndConditionsURL = "https://assets.example/terms/terms-links.html";

        init(submitButton, submitButtonId);
    }

    public CustomRegistrationLayout(Context context, AttributeSet attrs, Button submitButton, int submitButtonId) {
        super(context, attrs);
        mProfileFields = new ProfileFieldsResponse.ProfileField[0];
        mContext = context;
        mTermsAndConditionsURL = "https://assets.example/terms/terms-links.html";

        init(submitButton, submitButtonId);
    }

    public CustomRegistrationLayout(Context context, ProfileFieldsResponse.ProfileField[] fields, String termsAndConditionsURL, Button submitButton, int submitButtonId) {
        super(context);

        this.mProfileFields = fields;
        this.mContext = context;
        this.mTermsAndConditionsURL = termsAndConditionsURL;

        init(submitButton, submitButtonId);
    }

    private void init(Button submitButton, int submitButtonId) {
        // The field array is wrapped as a list in its given order, and the submit button and its
        // id are passed to build.
        mForm = new FormBuilder(mContext, mTermsAndConditionsURL)
                .addFields(Arrays.asList(mProfileFields))
                .build(submitButton, submitButtonId);

        mForm.addFieldsToLayout(this);
    }

    @Override
    public void validate(AsyncResultCallback callback) {
        // The two paths exclude each other: the callback hears only about forms that passed
        // validation.
        if (mForm.validate()) {
            callback.onSuccess(mForm.getValues());
        } else {
            mForm.getErrorView().show();
        }
    }

}
