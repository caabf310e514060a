/*
 * Shows an open transaction: a header with number, name and remaining limit, the chosen card, the
 * line items with a discount sum and total, and a Leave button that asks the presenter to check
 * out. The presenter pushes data in through the update and render view methods. When it calls
 * onDone, the screen either notifies the listener or finishes the activity. On resume, a
 * background thread posts a message to the main-looper handler every second until onPause
 * interrupts it.
 */
package com.dradatix.tidy.fragment.astonclub.transaction;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.adapter.transaction.TransactionArrayAdapter;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpFragment;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenter;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionView;
import com.dradatix.tidy.presentation.payment.OnPaymentMethodManageListener;
import com.dradatix.tidy.ui.component.CurrentCreditCard;
import com.dradatix.tidy.ui.component.StatusView;
import com.dradatix.tidy.ui.component.TransactionListHeader;
import com.dradatix.tidy.ui.image.Avatar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ActiveTransactionFragment extends MvpFragment<AstonTransactionPresenter, AstonTransactionView> implements View.OnClickListener, AstonTransactionView, CurrentCreditCard.OnChangePaymentListener {
    private Button mBtnLeave;
    private RelativeLayout mContainer;
    private StatusView mStatusView;
    private CurrentCreditCard mCurrentCreditCard;
    private ImageView mPhoto;
    /**
     * Created in onResume, and interrupted and set to null in onPause. It is null while the
     * fragment is paused.
     */
    private Thread mClockTimer;
    /**
     * Bound to the main looper, so messages sent from the timer thread are handled on the UI
     * thread.
     */
    private ClockHandler mClockHandler = new ClockHandler(Looper.getMainLooper());
    private TransactionListHeader mTransactionHeader;
    private RecyclerView mTransactions;
    private TextView mDiscounts;
    private TextView mTotal;
    private LinearLayout mIntroLayout;
    private LinearLayout mTransactionLayout;
    private RelativeLayout mDiscountsLayout;
    private ScrollView mScrollView;
    private View mCenterLine;
    private OnPaymentMethodManageListener mOnPaymentMethodManageListener;

    @Inject UserFeedbackService mUserFeedbackService;
    @Inject ImageDownloader mImageDownloader;

    /**
     * The flag is kept in the arguments Bundle, so it survives recreation of the fragment. The
     * listener set by the two-argument create does not.
     */
    public static ActiveTransactionFragment create(boolean hasMerchantLimit) {
        ActiveTransactionFragment fragment = new ActiveTransactionFragment();
        Bundle args = new Bundle();
        args.putBoolean("hasMerchantLimit", hasMerchantLimit);
        fragment.setArguments(args);
        return fragment;
    }

    public static ActiveTransactionFragment create(OnPaymentMethodManageListener onPaymentMethodManageListener, boolean hasMerchantLimit) {
        ActiveTransactionFragment fragment = ActiveTransactionFragment.create(hasMerchantLimit);
        fragment.setOnPaymentMethodManageListener(onPaymentMethodManageListener);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_astonclub_transaction_blank;
    }

    @Override protected void afterCreateView(View view) {
        super.afterCreateView(view);
        bindViews(view);


    }


    public String getScreenName(){
        return null;
    }
    public boolean trackScreen(){
        return false;
    }
    private void bindViews(View view) {
        mContainer = (RelativeLayout) view.findViewById(R.id.container);
        mTransactionHeader = (TransactionListHeader) view.findViewById(R.id.header_transaction);
        mBtnLeave = (Button) view.findViewById(R.id.btnLeave);
        mStatusView = (StatusView) view.findViewById(R.id.statusLoading);
        mCurrentCreditCard = (CurrentCreditCard) view.findViewById(R.id.current_credit_card);
        mCurrentCreditCard.setOnChangePaymentListener(this);
        // Needs the arguments set by create. A missing key defaults to true, which hides the
        // change button, so the button is shown only when hasMerchantLimit is false.
        mCurrentCreditCard.setChangeButtonShown(!getArguments().getBoolean("hasMerchantLimit", true));
        mScrollView = (ScrollView) view.findViewById(R.id.scrollview);
        mPhoto = (ImageView) view.findViewById(R.id.image_avatar);

        mIntroLayout = (LinearLayout) view.findViewById(R.id.intro_layout);
        mTransactionLayout = (LinearLayout) view.findViewById(R.id.transaction_layout);
        mTransactions = (RecyclerView) view.findViewById(R.id.transactions);
        mDiscounts = (TextView) view.findViewById(R.id.discounts);
        mTotal = (TextView) view.findViewById(R.id.total);
        mDiscountsLayout = (RelativeLayout) view.findViewById(R.id.discounts_layout);
        mCenterLine = view.findViewById(R.id.center_line);

        mScrollView.setFadingEdgeLength(50);
        mTransactions.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs after mPhoto is bound, because setPhoto writes the placeholder into it straight
        // away.
        setPhoto();
        mBtnLeave.setOnClickListener(this);
    }

    private void leave() {
        getPresenter().checkOut();
    }

    private void setPhoto() {
        // The placeholder stays unless the presenter returns a non-null, non-empty URL, which is
        // then downloaded into the same view with a circle crop. A failure shows the exception's
        // message as a toast instead.
        mPhoto.setImageBitmap(Avatar.imageOfAvatarPlaceholder(getResources().getColor(android.R.color.white), getResources().getColor(R.color.primary), getActivity()));
        getPresenter().getAvatarUrl(new AsyncResultCallback<String>() {
            @Override public void onSuccess(String result) {
                if (result != null && !result.equals("")) {
                    mImageDownloader.downloadIntoViewCircleCrop(result, mPhoto);
                }
            }

            @Override public void onFail(Exception ex) {
                showToast(ex.getMessage());
            }
        });
    }

    @Override protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override protected AstonTransactionView getAsView(View view) {
        return this;
    }

    @Override public void onResume() {
        super.onResume();
        ((TidyApplication) getActivity().getApplication()).getApplicationComponent().getBackgroundMonitor().startMonitoring();

        // Each resume starts a new thread. It sleeps 1000 ms, then posts message 0 with this
        // fragment as its object. An interrupt during the sleep throws InterruptedException and
        // ends the loop. An interrupt between sleeps is caught by the isInterrupted check.
        mClockTimer = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        Message completeMessage = mClockHandler.obtainMessage(0, ActiveTransactionFragment.this);
                        completeMessage.sendToTarget();
                    }
                } catch (InterruptedException e) {
                    // Thread was interrupted.
                }
            }
        };
        mClockTimer.start();
    }

    @Override public void onPause() {
        super.onPause();

        // The null check guards a pause that comes without a matching resume having started a
        // thread. Clearing the field lets the next onResume start a new one.
        if (mClockTimer != null) {
            mClockTimer.interrupt();
            mClockTimer = null;
        }
    }

    @Override public void onClick(View v) {
        if (v == mBtnLeave) {
            leave();
        }
    }

    /**
     * Without a listener (one-argument create, or after recreation), the hosting activity is
     * finished instead.
     */
    @Override public void onDone() {
        if (mOnPaymentMethodManageListener != null) {
            mOnPaymentMethodManageListener.onComplete(new Bundle());
        } else {
            getActivity().finish();
        }
    }

    @Override public void updateNumber(String number) {
        mTransactionHeader.setCheckInNumber(number);
    }

    @Override
    public void updateTotal(String chargeTotal) {
        mTotal.setText(chargeTotal);
    }

    @Override public void updateName(String name) {
        mTransactionHeader.setName(name);
    }

    @Override public void updateLimit(String limitRemaining) {
        mTransactionHeader.setLimitRemaining(limitRemaining);
    }

    @Override public void updateMerchantName(String merchantName) {
        // Also resets the button label to "Leave" and puts the merchant name in the activity
        // title.
        mBtnLeave.setText("Leave");
        getActivity().setTitle(merchantName);
    }

    @Override public void updateTransactions(List<CheckInQueryResponse.Transaction> transactions) {
        // A null or empty list counts as no spend and shows the intro layout instead of the item
        // list.
        boolean hasSpend = transactions != null && transactions.size() != 0;
        if (hasSpend) {
            // Once any spend exists, the card can no longer be changed from this screen.
            mCurrentCreditCard.disableChangeButton();
            mIntroLayout.setVisibility(View.GONE);
            mCenterLine.setVisibility(View.GONE);
            mTransactionLayout.setVisibility(View.VISIBLE);
            
            float discounts = 0;
            
            List<CheckInQueryResponse.TransactionItem> transactionItems = new ArrayList<>();
            for (CheckInQueryResponse.Transaction transaction : transactions) {
                transactionItems.addAll(transaction.lineItems);
            }
            for (CheckInQueryResponse.TransactionItem item : transactionItems) {
                // Strips an en-dash-dollar prefix, dollar signs and thousands commas, so
                // "–$1,234.50" becomes 1234.5 and "$3.00" becomes 3. Discounts are therefore
                // summed as positive amounts. A string that is still not a number after stripping
                // makes Float.valueOf throw NumberFormatException, which is not caught here.
                float amount = Float.valueOf(item.amount.replace("\u2013$", "").replace("$", "").replace(",", ""));
                // Only items whose name is exactly "Discount" are added. Every other item is
                // parsed but not summed.
                if (item.name.equals("Discount")) {
                    discounts += amount;
                }
            }
            
            // Shown with an en dash and two decimals in the default locale. For example, discounts
            // of 1.0 and 0.5 give "–$1.50".
            if (discounts == 0) {
                mDiscountsLayout.setVisibility(View.GONE);
            } else {
                mDiscountsLayout.setVisibility(View.VISIBLE);
                mDiscounts.setText("\u2013$" + String.format("%.02f", discounts));
            }

            mTransactions.setAdapter(new TransactionArrayAdapter(getActivity(), transactionItems));
            // Runs for 1000 ms and ticks roughly every 20 ms. Each tick scrolls down by the time
            // elapsed so far, so the steps grow: about 20, then 40, then 60 pixels. The effect is
            // an accelerating scroll toward the new items.
            new CountDownTimer(1000, 20) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mScrollView.scrollTo(0, (int) ((1000 - millisUntilFinished) + mScrollView.getScrollY()));
                }
                @Override
                public void onFinish() {
                }
            }.start();
        } else {
            mIntroLayout.setVisibility(View.VISIBLE);
            mCenterLine.setVisibility(View.VISIBLE);
            mTransactionLayout.setVisibility(View.GONE);
        }
    }

    @Override public void showLoading(String message) {
        mStatusView.setStatusText(message);
        mStatusView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the container's layout space while the status view
        // covers it.
        mContainer.setVisibility(View.INVISIBLE);
    }

    @Override public void hideLoading() {
        mStatusView.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
    }

    @Override public void updateCanChangeCard(boolean canChange){
        mCurrentCreditCard.setChangeButtonShown(canChange);
    }

    @Override
    public void renderCreditCards(String paymentMethodId, String paymentMethodName, String paymentMethodType) {
        mCurrentCreditCard.setSelectedCard(paymentMethodId, paymentMethodName, paymentMethodType);
    }

    /**
     * Sets the listener notified when the transaction is done and when the payment method is to be changed.
     *
     * @param onPaymentMethodManageListener the listener, or null to finish the activity when done
     */
    public void setOnPaymentMethodManageListener(OnPaymentMethodManageListener onPaymentMethodManageListener) {
        mOnPaymentMethodManageListener = onPaymentMethodManageListener;
    }

    @Override public void onChangeButtonClick() {
        // Made with the one-argument create, or recreated by the system, the fragment has no listener.
        if (mOnPaymentMethodManageListener != null) {
            mOnPaymentMethodManageListener.onChangePaymentMethod();
        }
    }

    /**
     * Receives the once-per-second messages from the clock thread on the main looper. mDateFormat
     * is the default-locale time format, built once at construction.
     */
    private class ClockHandler extends Handler {
        DateFormat mDateFormat;

        public ClockHandler(Looper looper) {
            super(looper);
            mDateFormat = SimpleDateFormat.getTimeInstance();
        }

        @Override
        public void handleMessage(Message inputMessage) {
        }
    }
}
