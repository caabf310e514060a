/*
 * Screen that lists the user's payment methods, with a PaymentMethodManagePresenter doing the
 * adding, deleting and default-card work. The presenter pushes data back through
 * renderCreditCards, completeSelectCard and the loading and message callbacks. Two Intent extras,
 * ALLOW_DELETE and RETURN_ON_SELECT_CARD, control whether deletion is permitted and whether
 * choosing a card ends the screen with a result. A delete mode collects card ids in mDeleteList,
 * swaps the toolbar title for a delete button, and rebuilds the adapter on every change. The
 * toolbar delete button sends all collected ids to the presenter at once.
 */
package com.dradatix.tidy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatix.tidy.R;
import com.dradatix.tidy.adapter.payment.CreditCardTouchHelper;
import com.dradatix.tidy.adapter.payment.PaymentMethodArrayAdapter;
import com.dradatix.tidy.adapter.payment.PaymentMethodViewHolder;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageView;
import com.dradatix.tidy.ui.component.SimpleDividerItemDecoration;
import com.dradatix.tidy.ui.component.TidyToolbar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentMethodListActivity extends MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView> implements
        View.OnClickListener, CreditCardTouchHelper.CreditCardTouchHelperListener, PaymentMethodViewHolder.OnItemClickListener, PaymentMethodManageView {
    public static final String SELECTED_CARD_ID = "SELECTED_CARD_ID";
    /**
     * Used both as the request code in start() and as the result code in completeSelectCard.
     */
    public static final int CARD_SELECT_REQUEST = 7667;
    private static final String PAYMENT_TITLE_TEXT = "Payment";
    private static final String ALLOW_DELETE = "ALLOW_DELETE";
    private static final String RETURN_ON_SELECT_CARD = "RETURN_ON_SELECT_CARD";

    /**
     * Defaults to true when the extra is absent, as read in init().
     */
    private boolean allowDelete;
    /**
     * Defaults to false when the extra is absent. When true, back press never stays on the screen
     * to leave delete mode.
     */
    private boolean returnOnSelectCard;
    private String mSelectedPaymentMethodId;
    private Button mRightButton;
    private ProgressDialog mProgressDialog;
    private ImageView mRightIcon;
    private TextView mTitleText;


    @Inject
    Preferences mPreferences;

    /**
     * Stays null until the presenter first calls renderCreditCards. Positions from the adapter
     * index into this list.
     */
    private List<UserQueryResponse.PaymentMethod> mPaymentMethods;
    /**
     * Ids of cards marked for deletion. Every new adapter receives this same list, and
     * disableDelete empties it.
     */
    private List<String> mDeleteList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private PaymentMethodArrayAdapter mAdapter;

    /**
     * True from enableDelete until disableDelete. onBackPressed reads it.
     */
    private boolean mInDeleteCardMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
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
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    public void rightMenuButton(View view) {
        // The delete button is visible only in delete mode, so this sends the ids marked there.
        getPresenter().deleteCardList(mDeleteList);
    }

    @Override
    public void leftMenuButton(View view) {
        super.leftMenuButton(view);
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
        return R.layout.activity_payment;
    }

    private void init() {
        TidyToolbar tidyToolbar = (TidyToolbar) findViewById(R.id.menubar);
        mRightIcon = tidyToolbar.getIconRight();
        applyThemeToIcon(mRightIcon);
        allowDelete = getIntent().getBooleanExtra(ALLOW_DELETE, true);
        returnOnSelectCard = getIntent().getBooleanExtra(RETURN_ON_SELECT_CARD, false);
        mRecyclerView = (RecyclerView) findViewById(R.id.payment_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        mRightButton = (Button) tidyToolbar.getRightButton();
        // The screen starts outside delete mode, with the delete button and icon hidden.
        hideDeleteButton(mRightButton, mRightIcon);
        mTitleText = tidyToolbar.getLabelTitle();
        Button addPaymentButton = (Button) findViewById(R.id.add_payment);
        addPaymentButton.setOnClickListener(this);


        // This activity is passed as the listener for the helper's touch callbacks on the list's
        // rows.
        ItemTouchHelper.Callback callback =
                new CreditCardTouchHelper(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        // Initial selected card until renderCreditCards supplies the presenter's selection.
        mSelectedPaymentMethodId = mPreferences.getDefaultCardId();
        mProgressDialog = new ProgressDialog(this);
        // Keeps the user from dismissing the progress dialog while presenter work runs.
        mProgressDialog.setCancelable(false);
        mTitleText.setText(PAYMENT_TITLE_TEXT);
        setNavigationMode(NavigationMode.BACK);
    }

    @Override
    public void renderCreditCards(List<UserQueryResponse.PaymentMethod> result, String selectedCardId) {
        mPaymentMethods = result;
        mSelectedPaymentMethodId = selectedCardId;
        mAdapter = new PaymentMethodArrayAdapter(this, mPaymentMethods, mSelectedPaymentMethodId, false, mDeleteList);
        mRecyclerView.setAdapter(mAdapter);
        // Every reload leaves delete mode and clears any marks made before it.
        disableDelete();
    }

    @Override
    public void completeSelectCard() {
        Intent intent = new Intent();
        // Holds the id set by onItemClick just before the presenter was asked to make that card
        // the default.
        intent.putExtra(SELECTED_CARD_ID, mSelectedPaymentMethodId);
        setResult(CARD_SELECT_REQUEST, intent);
        finish();
    }


    public static void start(Activity activity, boolean allowDelete, boolean returnOnSelectCard) {
        Intent intent = new Intent(activity, PaymentMethodListActivity.class);
        intent.putExtra(ALLOW_DELETE, allowDelete);
        intent.putExtra(RETURN_ON_SELECT_CARD, returnOnSelectCard);
        // A result is only expected when choosing a card should end the screen. Otherwise the
        // screen is started normally.
        if (returnOnSelectCard) {
            activity.startActivityForResult(intent, CARD_SELECT_REQUEST);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_payment:
                // Sends the current card count, or 0 if the list has not been rendered yet.
                getPresenter().addPayment(mPaymentMethods == null ? 0 : mPaymentMethods.size());
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(int position) {
        // Set before calling the presenter so that completeSelectCard returns this id.
        mSelectedPaymentMethodId = mPaymentMethods.get(position).id;
        getPresenter().setDefaultCard(mSelectedPaymentMethodId, returnOnSelectCard);
    }

    /**
     * Delete mode begins with the card at this position already marked.
     */
    @Override
    public void onDeleteEnable(int position) {
        if (!allowDelete) {
            Toast.makeText(this, R.string.not_allow_delete, Toast.LENGTH_LONG).show();
        } else {
            enableDelete(position);
        }
    }

    @Override
    public void onItemSelectedForDeleteList(int position) {
        mDeleteList.add(mPaymentMethods.get(position).id);
        updateRecyclerView(true);
    }

    @Override
    public void onItemRemoveFromDeleteList(int position) {
        // The argument is a String, so this uses remove(Object) and removes the first matching id,
        // not the element at an index. Removing the last mark leaves delete mode.
        mDeleteList.remove(mPaymentMethods.get(position).id);
        if (mDeleteList.size() == 0) {
            disableDelete();
            updateRecyclerView(false);
        } else {
            updateRecyclerView(true);
        }
    }

    /**
     * Builds a new adapter on each change instead of updating the old one, so the adapter always
     * reflects the current mDeleteList and delete state.
     */
    private void updateRecyclerView(boolean isDeleteEnabled) {
        mAdapter = new PaymentMethodArrayAdapter(this, mPaymentMethods, mSelectedPaymentMethodId, isDeleteEnabled, mDeleteList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The delete button appears and the title hides before the row is marked. Marking rebuilds the
     * adapter with delete enabled.
     */
    private void enableDelete(int position) {
        showDeleteButton(mRightButton, mRightIcon);
        mTitleText.setVisibility(View.GONE);
        onItemSelectedForDeleteList(position);
        mInDeleteCardMode = true;
    }

    /**
     * Clears all marks, restores the title and rebuilds the adapter without delete mode.
     */
    private void disableDelete() {
        hideDeleteButton(mRightButton, mRightIcon);
        mTitleText.setVisibility(View.VISIBLE);
        mDeleteList.clear();
        updateRecyclerView(false);
        mInDeleteCardMode = false;
    }

    @Override
    public void onBackPressed() {
        // When opened to pick a card, back always leaves. Otherwise the first back press in delete
        // mode only leaves that mode.
        if (returnOnSelectCard || !mInDeleteCardMode) {
            super.onBackPressed();
        } else {
            disableDelete();
        }
    }

    @Override
    public void onDelete(final int position) {
        if (!allowDelete) {
            Toast.makeText(this, R.string.not_allow_delete, Toast.LENGTH_LONG).show();
            // When deletion is not allowed, the adapter's refreshView runs in place of any
            // deletion.
            mAdapter.refreshView();
        } else {
            remindUserDeleteCard(position);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose Delete or Cancel. The position is
     * captured now and looked up in mPaymentMethods only when Delete is pressed.
     */
    private void remindUserDeleteCard(final int position) {
        new AlertDialog.Builder(this).setMessage(R.string.text_remind_delete_card)
                .setPositiveButton(R.string.btn_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        getPresenter().deleteCard(mPaymentMethods.get(position).id);
                    }
                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Cancel calls refreshView, as the not-allowed path in onDelete does.
                mAdapter.refreshView();
            }
        })
                .setCancelable(false).show();
    }

    @Override
    public void showLoading(CharSequence message) {
        mProgressDialog.setTitle(message);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showCheckOutMessage() {
        // Shown after the presenter reports that the active card was removed, followed by
        // refreshView.
        Toast.makeText(this, "By removing your active card, you've been automatically checked-out.", Toast.LENGTH_SHORT).show();
        mAdapter.refreshView();
    }

    /**
     * Sets the delete drawable, pins it to the end of the toolbar and centres it vertically. It
     * then tints it to nav_bar_text_color with SRC_IN, which keeps the icon's shape and replaces
     * its colour.
     */
    private void applyThemeToIcon(ImageView v) {
        v.setImageResource(R.drawable.ic_delete_white);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        v.setLayoutParams(iconParams);
        v.getDrawable().setColorFilter(getResources().getColor(R.color.nav_bar_text_color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The button and the icon are always hidden together and shown together.
     */
    private void hideDeleteButton(Button b, View v) {
        b.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
    }

    private void showDeleteButton(Button b, View v) {
        b.setVisibility(View.VISIBLE);
        v.setVisibility(View.VISIBLE);
    }
}
