/*
 * Runs a two-step phone verification screen: the user enters a number and the presenter requests
 * an SMS, then the user types the code and the presenter checks it. One step's layout is visible
 * at a time. showPhoneNumberInputView and showVerificationCodeInputLayout swap the layouts and set
 * the toolbar to CLOSE or BACK, and leftMenuButton reads that mode to go back a step or finish.
 * Button clicks and text changes come here and go on to the presenter, which answers through the
 * PhoneVerify.View methods.
 */
package com.dradatix.tidy.presentation.phoneverify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.ui.component.InternationalPhoneNumberInputView;

public class PhoneVerifyActivity extends MvpActivity<PhoneVerify.Presenter, PhoneVerify.View>
        implements TextWatcher, View.OnClickListener, PhoneVerify.View,
        InternationalPhoneNumberInputView.PhoneNumberCheckListener {

    /**
     * Used as the request code in startForResult and as the result code set on success, so the
     * caller gets this same value in both places.
     */
    public static final int RESULT_VERIFIED = 232543;

    private static final String TAG = PhoneVerifyActivity.class.getName();
    /**
     * Intent extra set to true in the result once verification succeeds.
     */
    public static final String IS_VERIFIED_KEY = "PhoneVerifyActivity.IS_VERIFIED";
    /**
     * Launch extra that marks the screen as opened from the add-payment flow; when it is true, a
     * successful verification always goes on to add a card.
     */
    public static final String ADD_PAYMENT_METHOD_TAG = "PhoneVerifyActivity.ADD_PAYMENT_METHOD_TAG";

    private View mPhoneNumberInputLayout;
    private View mVerificationCodeInputLayout;
    private TextView mPhoneNumberText;
    private EditText mVerificationCodeEditText;
    private InternationalPhoneNumberInputView mNumberInputView;
    private Button mSendButton;
    private Button mVerifyButton;

    /**
     * Read from ADD_PAYMENT_METHOD_TAG in init; false when the extra is missing.
     */
    private boolean mIsAddPaymentMethod;

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_verify;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    @Override
    public void leftMenuButton(android.view.View button) {
        // The toolbar mode follows the visible step: BACK on the code step returns to the number
        // step, and CLOSE on the number step closes the screen.
        if (getNavigationMode() == TidyActivity.NavigationMode.BACK) {
            showPhoneNumberInputView();
        } else if (getNavigationMode() == TidyActivity.NavigationMode.CLOSE) {
            finish();
        }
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
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public void onClick(android.view.View v) {
        // Only the send and verify buttons register this listener, in init.
        switch (v.getId()) {
            case R.id.btn_send:
                onSendButtonPressed();
                break;

            case R.id.btn_verify:
                onVerifyButtonPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingOverlay();
    }

    @Override
    public void hideLoading() {
        hideLoadingOverlay();
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        mNumberInputView.setPhoneNumber(phoneNumber);
    }

    @Override
    public void showVerificationCodeInputLayout() {
        // Hides the number step and shows the code step; setting BACK here is what lets the
        // toolbar button return to the number step.
        mPhoneNumberInputLayout.setVisibility(android.view.View.GONE);
        mVerificationCodeInputLayout.setVisibility(android.view.View.VISIBLE);
        setNavigationMode(TidyActivity.NavigationMode.BACK);
        setTitleText(getString(R.string.verify));
        mVerificationCodeEditText.requestFocus();
    }

    @Override
    public void completeVerification(boolean hasPaymentMethod) {
        Intent result = new Intent();
        result.putExtra(IS_VERIFIED_KEY, true);
        setResult(RESULT_VERIFIED, result);
        // Goes to add a card when the screen came from the add-payment flow or the user has no
        // payment method. For example, with the extra false and hasPaymentMethod true, it only
        // finishes. The result is set before finish so the caller receives it.
        if (mIsAddPaymentMethod || !hasPaymentMethod) {
            getPresenter().goToAddCard();
        }
        finish();
    }


    @Override
    public void checkPhoneNumber(boolean isValid) {
        // Called by the number input view; the send button stays enabled only while the number is
        // valid.
        updateButtonState(mSendButton, isValid);
    }

    /**
     * Initialize view
     */
    private void init() {
        // Reads the launch extra that startForResult put on the intent.
        mIsAddPaymentMethod = getIntent().getBooleanExtra(ADD_PAYMENT_METHOD_TAG, false);
        mPhoneNumberInputLayout = findViewById(R.id.phone_number_input_layout);
        mVerificationCodeInputLayout = findViewById(R.id.verification_code_input_layout);

        mPhoneNumberText = (TextView) findViewById(R.id.phone_number_txt);
        mVerificationCodeEditText = (EditText) findViewById(R.id.verification_code_edit_text);

        mNumberInputView = (InternationalPhoneNumberInputView) findViewById(R.id.number_input_view);

        // Keeps the current typeface family but makes it bold.
        mPhoneNumberText.setTypeface(mPhoneNumberText.getTypeface(), Typeface.BOLD);

        mSendButton = (Button) findViewById(R.id.btn_send);
        mVerifyButton = (Button) findViewById(R.id.btn_verify);

        // Both buttons start disabled; checkPhoneNumber enables send and afterTextChanged enables
        // verify.
        updateButtonState(mSendButton, false);
        updateButtonState(mVerifyButton, false);

        // The activity watches the code field, so typing in it drives the verify button state.
        mVerificationCodeEditText.addTextChangedListener(this);

        mSendButton.setOnClickListener(this);
        mVerifyButton.setOnClickListener(this);

        // Starts on the number step, then asks the presenter to fill in the number from the user's
        // profile.
        showPhoneNumberInputView();
        getPresenter().getCurrentPhoneNumber();
    }

    private void showPhoneNumberInputView() {
        mPhoneNumberInputLayout.setVisibility(android.view.View.VISIBLE);
        mVerificationCodeInputLayout.setVisibility(android.view.View.GONE);
        setNavigationMode(TidyActivity.NavigationMode.CLOSE);
        setTitleText(getString(R.string.phone_number));
    }

    /**
     * Handle the event when send button pressed
     */
    private void onSendButtonPressed() {
        // Validity is checked again at press time; an invalid number sends nothing.
        if (mNumberInputView.isPhoneNumberValid()) {
            String phoneNumber = mNumberInputView.getNumber();
            // Puts the number being sent into the bold phone number text before the request is
            // made.
            mPhoneNumberText.setText(phoneNumber);
            getPresenter().sendPhoneNumber(phoneNumber);
        }
    }

    /**
     * Handle the event when verify button pressed
     */
    private void onVerifyButtonPressed() {
        // Sends the code exactly as typed; verify is only enabled while the field is non-empty.
        String code = mVerificationCodeEditText.getText().toString();
        getPresenter().sendSMSCode(code);
    }

    /**
     * Update button state
     *
     * @param button: Button to change
     * @param state:  enable/disable
     */
    private void updateButtonState(Button button, boolean state) {
        // Enabled and disabled buttons also get different text colours, so the state shows as well
        // as acts.
        if (state) {
            button.setEnabled(true);
            button.setTextColor(getResources().getColor(R.color.primary_text_color));
        } else {
            button.setEnabled(false);
            button.setTextColor(getResources().getColor(R.color.color_primary_contrast));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty code enables verify, and clearing the field disables it again.
        updateButtonState(mVerifyButton, s.length() > 0);
    }

    /**
     * Start the PhoneVerifyActivity for a result
     *
     * @param from               the activity that starts the PhoneVerifyActivity
     * @param fromAddPaymentView true if started from add payment page
     */
    public static void startForResult(Activity from, boolean fromAddPaymentView) {
        Intent i = new Intent(from, PhoneVerifyActivity.class);
        i.putExtra(ADD_PAYMENT_METHOD_TAG, fromAddPaymentView);
        // RESULT_VERIFIED is the request code here, so the caller's onActivityResult can match on
        // it.
        from.startActivityForResult(i, RESULT_VERIFIED);
    }
}
