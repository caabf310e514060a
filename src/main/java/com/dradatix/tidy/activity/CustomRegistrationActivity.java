/*
 * Shows a profile sign-up form whose fields come from the presenter, validates the input when the
 * join button is tapped, and hands the result back to the screen that started it. The presenter
 * calls renderFields, which builds a CustomRegistrationLayout into the parent container and keeps
 * that layout as the validator. onResume retries the render if it has not succeeded yet. Valid
 * input goes to the presenter as a map of values, a failure shows its message in an OK dialog, and
 * completeSignup returns LOGIN_ALLOWED with the data intent before closing.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationPresenter;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationView;
import com.dradatix.tidy.presentation.customregistration.ViewValidator;
import com.dradatix.tidy.ui.button.ThemeButton;
import com.dradatix.tidy.ui.component.CustomRegistrationLayout;

import java.util.Map;

import javax.inject.Inject;

public class CustomRegistrationActivity extends MvpActivity<CustomRegistrationPresenter, CustomRegistrationView>
        implements View.OnClickListener, CustomRegistrationView {

    /**
     * Id of the scroll container, handed to CustomRegistrationLayout together with the join
     * button.
     */
    private static final int SCROLL_PARENT_ID = R.id.scroll_parent_reg;
    private static final String TITLE_TEXT = "Create Your Profile";
    /**
     * Serves both as the request code LandingActivity passes to startActivityForResult and as the
     * result code set in completeSignup.
     */
    public static int LOGIN_ALLOWED = 9429;
    private static final String TAG = CustomRegistrationActivity.class.getSimpleName();

    @Inject
    UserFeedbackService mUserFeedbackService;

    private Context mContext;
    private ThemeButton mJoinButton;
    private ViewValidator mViewValidator;
    private ProfileFieldsResponse.ProfileField[] mFields;
    private String mTermsAndConditionsURL;
    /**
     * Set once a form has been built; onResume checks it so the form is not rebuilt, and typed
     * values are not lost, on every resume.
     */
    private boolean mIsRendered;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationMode(NavigationMode.BACK);
        mContext = this;
        setTitleText(TITLE_TEXT);

        // The join button sits in the activity layout outside the rebuilt form, and fieldsReady
        // makes it visible once a form is in place.
        mJoinButton = (ThemeButton) findViewById(R.id.custom_registration_join_button);
        mJoinButton.setOnClickListener(this);
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected boolean hasNotificationButton() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_registration;
    }

    @Override
    public void renderFields(ProfileFieldsResponse.ProfileField[] fields, String termsAndConditionsURL) {
        // A null array is still stored but nothing is drawn and mIsRendered stays false, so each
        // onResume calls back in and again draws nothing until real fields arrive.
        mFields = fields;
        if(mFields != null) {
            fieldsReady(mContext, mFields, termsAndConditionsURL);
            mIsRendered = true;
        }
    }

    @Override
    public void displayError(String message) {
        // The completion listener is empty, so dismissing the dialog only closes it.
        mUserFeedbackService.showOkDialog(
                message,
                new OnCompleteListener() {
                    @Override
                    public void complete() {

                    }
                });
    }

    /**
     * Returns the signup result to the calling activity and closes this screen.
     *
     * @param data Intent passed back to the calling activity
     */
    @Override
    public void completeSignup(Intent data) {
        // The result code is LOGIN_ALLOWED rather than RESULT_OK, so the caller must compare
        // against this constant.
        setResult(LOGIN_ALLOWED, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On this path the terms URL is whatever an earlier fieldsReady stored, or null if none
        // ran.
        if(!mIsRendered) {
            renderFields(mFields, mTermsAndConditionsURL);
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.email_sign_up_screen_name);
    }

    @Override
    public boolean trackScreen() {
        return true;
    }

    /**
     * Builds a fresh form from the field definitions and puts it in the parent container; each
     * call discards the previous form and anything typed into it.
     */
    public void fieldsReady(Context context, ProfileFieldsResponse.ProfileField[] fields, String termsAndConditionsURL) {

        mTermsAndConditionsURL = termsAndConditionsURL;

        final LinearLayout parentView = (LinearLayout) findViewById(R.id.custom_registration_parent);
        // Clearing first keeps repeated renders from stacking several forms in the container.
        parentView.removeAllViews();

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        CustomRegistrationLayout customRegistrationLayout = new CustomRegistrationLayout(context, fields, termsAndConditionsURL,
                mJoinButton, SCROLL_PARENT_ID);

        customRegistrationLayout.setOrientation(LinearLayout.VERTICAL);
        customRegistrationLayout.setLayoutParams(params);
        customRegistrationLayout.setBackgroundColor(context.getResources().getColor(R.color.light_background));
        // Each padding is a dimension resource read in pixels, cast to int and passed through
        // getPxFromDp; left and right share one dimension, top and bottom another.
        customRegistrationLayout.setPadding(getPxFromDp((int) getResources().
                        getDimension(R.dimen.custom_registration_layout_left_and_right_padding), getResources()),
                getPxFromDp((int) getResources().
                        getDimension(R.dimen.custom_registration_layout_top_and_bottom_padding), getResources()),
                getPxFromDp((int) getResources().
                        getDimension(R.dimen.custom_registration_layout_left_and_right_padding), getResources()),
                getPxFromDp((int) getResources().
                        getDimension(R.dimen.custom_registration_layout_top_and_bottom_padding), getResources()));

        parentView.addView(customRegistrationLayout);
        // The layout itself serves as the validator that onClick relies on.
        mViewValidator = customRegistrationLayout;
        mJoinButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {

        switch(view.getId()) {
            case R.id.custom_registration_join_button:
                // Taps before any form is built find no validator and are ignored.
                if(mViewValidator != null) {
                    mViewValidator.validate(new AsyncResultCallback<Map<String, Object>>() {
                        @Override
                        public void onSuccess(Map<String, Object> result) {
                            // The validated values map is handed to the presenter's getFields.
                            getPresenter().getFields(result);
                        }

                        @Override
                        public void onFail(Exception ex) {
                            // The exception message is shown through the view's displayError.
                            getView().displayError(ex.getMessage());
                        }
                    });
                }
                break;
        }
    }

    /**
     * With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the result is the given
     * number cast to int; for example 24 returns 24.
     */
    private int getPxFromDp(int dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dp, resources.getDisplayMetrics());
    }

}
