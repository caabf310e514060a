/*
 * Screen where the user types a voucher code and submits it to the presenter. The apply button
 * starts disabled, and the text watcher switches it on or off after each edit, so it is enabled
 * only while the field holds at least one character. A click reads the field and passes the text
 * to the presenter's applyVoucherCode. The VoucherApplyView methods below show a dialog, clear the
 * field after a success, and switch the button state.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyView;

import javax.inject.Inject;

public class VoucherActivity extends MvpActivity<VoucherApplyPresenter, VoucherApplyView> implements TextWatcher, View.OnClickListener, VoucherApplyView {

    private final String TAG = VoucherActivity.class.getSimpleName();

    /**
     * Filled by component.inject(this) in injectUsing and must be set before showBlockingMessage
     * runs.
     */
    @Inject
    UserFeedbackService mUserFeedbackService;

    private Button mVoucherApplyButton;
    private EditText mVoucherEditText;
    /**
     * Holds the text last submitted and stays empty until the first click.
     */
    public String mVoucherCodeEntered = "";

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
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
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher;
    }

    /**
     * Launches the screen with no extras, since nothing here reads the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VoucherActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationMode(NavigationMode.BACK);

        mVoucherApplyButton = (Button) findViewById(R.id.voucher_apply_button);
        // Starts disabled with the same contrast color that disableInput uses, because the field
        // is empty at creation.
        mVoucherApplyButton.setTextColor(getResources().getColor(R.color.color_primary_contrast));
        mVoucherApplyButton.setOnClickListener(this);
        mVoucherApplyButton.setEnabled(false);

        mVoucherEditText = (EditText) findViewById(R.id.voucher_enter_text);
        // The button must already be looked up here, because afterTextChanged touches it.
        mVoucherEditText.addTextChangedListener(this);

        setTitleText("Voucher");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voucher_apply_button:
                // The text is read at click time and is not trimmed, so a field holding only
                // spaces is sent as it is.
                mVoucherCodeEntered = mVoucherEditText.getText().toString();
                Log.v(TAG, "voucher text entered is " + mVoucherCodeEntered);
                getPresenter().applyVoucherCode(mVoucherCodeEntered);
                break;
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
        // Any non-empty text enables the button, even a single space (length 1); clearing the
        // field to length 0 disables it.
        if(s.length() <=0) {
            disableInput();
        } else {
            enableInput();
        }
    }

    @Override
    public void showBlockingMessage(String title, String message) {
        // The message goes first and the title second, with null as the third argument.
        mUserFeedbackService.showOkDialog(message, title, null);
    }

    @Override
    public void resetInputIfSuccess(boolean voucherApplySuccess) {
        // On failure the entered code stays in the field so the user can edit it.
        if(voucherApplySuccess) {
            // Clearing the text fires afterTextChanged with length 0, which disables the apply
            // button again.
            mVoucherEditText.setText("");
        }
    }

    @Override
    public void disableInput() {
        mVoucherApplyButton.setEnabled(false);
        mVoucherApplyButton.setTextColor(getResources().getColor(R.color.color_primary_contrast));
    }

    @Override
    public void enableInput() {
        mVoucherApplyButton.setEnabled(true);
        // The text color flips together with the enabled state, matching disableInput's contrast
        // color when off.
        mVoucherApplyButton.setTextColor(getResources().getColor(R.color.text));
    }
}
