/*
 * Lets the user type a spending limit for the payment step, and passes a confirmed value to the
 * presenter. Each edit to the limit field asks the presenter's checkLimit about the parsed number
 * and shows or hides the confirm button. The button or the keyboard's Go action then runs
 * confirmLimit, which hides the keyboard and calls setLimit. The presenter calls back through
 * renderCreditCards and showUnderMinimum. The keyboard is shown on resume and hidden on pause.
 */
package com.dradatix.tidy.fragment.astonclub.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.util.Format;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.BaseStepPresenter;
import com.dradatix.tidy.presentation.StepFragment;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitView;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSteps;
import com.dradatix.tidy.ui.component.CurrentCreditCard;
import com.dradatix.tidy.util.Animate;
import com.dradatix.tidy.util.Keyboard;

import javax.inject.Inject;

public class SetLimitFragment extends StepFragment implements TextWatcher, View.OnClickListener, AstonPaymentSetLimitView, CurrentCreditCard.OnChangePaymentListener {
    @Inject Navigator mNavigator;
    @Inject AstonPaymentSetLimitPresenter mPresenter;
    private EditText mEditLimit;
    private View mTextLimit;
    private TextView mSurchargeText;
    private View mEditAmount;

    private Button mButtonConfirm;
    private View mTextMinimum;
    private CurrentCreditCard mCurrentCreditCard;
    /**
     * Reset to false each time the view is created, and set true by the first text change after
     * that.
     */
    private boolean mPreAuthHidden;

    public static SetLimitFragment create() {
        return new SetLimitFragment();

    }

    @Override protected void afterCreateView(View view) {
        super.afterCreateView(view);

        mPreAuthHidden = false;

        mEditLimit = (EditText) view.findViewById(R.id.editLimit);
        mCurrentCreditCard = (CurrentCreditCard) view.findViewById(R.id.current_credit_card);
        mEditLimit.addTextChangedListener(this);
        mTextLimit = view.findViewById(R.id.textLimit);
        mSurchargeText = (TextView) view.findViewById(R.id.surcharge);
        mEditAmount = view.findViewById(R.id.editAmount);
        mTextMinimum = view.findViewById(R.id.textMinimum);
        mButtonConfirm = (Button) view.findViewById(R.id.buttonConfirm);
        // The Go action is sent through onClick with the edit field as the source, so it takes the
        // same confirm path as the button. Returning false leaves the action unconsumed, so the
        // editor still runs its default handling.
        mEditLimit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onClick(mEditLimit);
                }
                return false;
            }
        });

        mTextLimit.setOnClickListener(this);
        mEditAmount.setOnClickListener(this);
        mTextMinimum.setOnClickListener(this);
        mButtonConfirm.setOnClickListener(this);
        mCurrentCreditCard.setOnChangePaymentListener(this);

        // The confirm button starts hidden until afterTextChanged finds a value the presenter
        // accepts. The minimum hint starts visible, so the first showUnderMinimum(false) collapses
        // it.
        mButtonConfirm.setVisibility(View.GONE);
        mTextMinimum.setVisibility(View.VISIBLE);
    }

    public String getScreenName(){
        return null;
    }
    public boolean trackScreen(){
        return false;
    }

    @Override public void onResume() {
        super.onResume();
        setFocus();
    }

    @Override public void onPause() {
        super.onPause();
        clearFocus();
    }

    @Override protected int getStepId() {
        return AstonPaymentSteps.STEP_SET_LIMIT;
    }

    @Override protected BaseStepPresenter getStepPresenter() {
        return mPresenter;
    }

    protected void setFocus() {
        Keyboard.getFocusAndShowKeyboard(mEditLimit, getActivity());
    }

    protected void clearFocus() {
        Keyboard.loseFocusAndHideKeyboard(mEditLimit, getActivity());
    }

    /**
     * readLimit gives -1 for text it cannot parse, so only values of zero or more reach the
     * presenter. For example, "abc" or "" does nothing, and "0" is sent as 0.
     */
    private void confirmLimit() {
        int limit = readLimit();
        if (limit >= 0) {
            clearFocus();
            mPresenter.setLimit(limit);
        }
    }

    /**
     * Returns -1 when parseInt throws. That happens for empty text and for values beyond int
     * range: "3000000000" gives -1. A typed "-5" parses to -5, which callers treat like a failure
     * because it is below zero.
     */
    private int readLimit() {
        String strLimit = mEditLimit.getText().toString();
        int limit = -1;
        try {
        limit = Integer.parseInt(strLimit);
        } catch(NumberFormatException e) {
        }
        return limit;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_astonclub_setlimit;
    }

    @Override protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onClick(View v) {
        // The three label views only move focus to the limit field and raise the keyboard. They
        // never confirm.
        if (v == mTextLimit || v == mEditAmount || v == mTextMinimum) {
            setFocus();
        } else if (v == mButtonConfirm || v == mEditLimit) {
            confirmLimit();
        } else if (v == mCurrentCreditCard) {
            clearFocus();
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * For empty text, checkLimit receives -1, and the length check also keeps the button hidden.
     * The label uses the raw text rather than the parsed number: "050" is sent to checkLimit as 50
     * but shows "Confirm $050 limit".
     */
    @Override public void afterTextChanged(Editable s) {
        if (!mPreAuthHidden) {
            mPreAuthHidden = true;
        }
        if (mPresenter.checkLimit(readLimit()) && s.length() > 0) {
            mButtonConfirm.setText(String.format("Confirm $%s limit", s));
            mButtonConfirm.setVisibility(View.VISIBLE);
        } else {
            mButtonConfirm.setText("Confirm");
            mButtonConfirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderCreditCards(String paymentMethodId, String paymentMethodName, String paymentMethodType, float paymentMethodSurcharge) {
        mCurrentCreditCard.setSelectedCard(paymentMethodId, paymentMethodName, paymentMethodType);
        // A surcharge above zero shows the fee line. Zero or a negative value hides it.
        if (paymentMethodSurcharge > 0) {
            mSurchargeText.setVisibility(View.VISIBLE);
            mSurchargeText.setText(getFeeText(paymentMethodType, paymentMethodSurcharge));
        } else {
            mSurchargeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUnderMinimum(boolean show) {
        // Visibility is checked first so that repeated calls with the same flag do not restart the
        // 200 ms expand or collapse animation.
        int duration = 200;

        if (show) {
            if (mTextMinimum.getVisibility() != View.VISIBLE) {
                Animate.expand( mTextMinimum, duration );
            }
        } else {
            if (mTextMinimum.getVisibility() == View.VISIBLE) {
                Animate.collapse( mTextMinimum, duration, 0, true );
            }
        }
    }

    @Override
    public void onChangeButtonClick() {
        mNavigator.goToManagePayment(false, true);
    }

    /**
     * Builds text such as "An extra <percent> will be charged on credit" for type "credit". The
     * percent string comes from Format.percent.
     */
    private String getFeeText(String type, float surcharge) {
        return "An extra " + Format.percent(surcharge) + " will be charged on " + type;
    }
}
