/*
 * Hosts the presenter-driven add-card flow and reports the outcome through the activity result.
 * There are two ways in. start sends a hasCard flag but uses startActivity, so any result is
 * dropped. startForResult sends no flag, so hasCard reads false, and the caller's onActivityResult
 * gets REQUEST_ADD_CARD. The presenter calls showLoading and hideLoading around its work, then
 * onComplete, which sets the result and closes the screen.
 */
package com.dradatix.tidy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenter;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardView;
import com.dradatix.tidy.ui.component.StatusView;

/**
 * Loading screen behind the card drop-in. Started for a result, it returns an Intent only when a
 * card was added.
 */
public class AstonClubAddCardActivity extends MvpActivity<AstonAddCardPresenter, AstonAddCardView> implements AstonAddCardView {
    /**
     * The request code Navigator.goToAddCard listens for.
     */
    public static final int REQUEST_ADD_CARD = 37347;
    /**
     * Extra key read by hasCard. When the key is absent it defaults to false.
     */
    private static final String EXTRA_HAS_CARD = "AstonClubAddCardActivity.HAS_CARD";

    /**
     * Looked up in onCreate after super.onCreate, so showLoading and hideLoading assume onCreate
     * has already run.
     */
    private StatusView mStatusView;

    public static void start(Context context, boolean hasCard) {
        Intent intent = new Intent(context, AstonClubAddCardActivity.class);
        intent.putExtra(EXTRA_HAS_CARD, hasCard);
        context.startActivity(intent);
    }

    /**
     * Puts no hasCard extra on the Intent, so the presenter sees hasCard as false on this path.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AstonClubAddCardActivity.class), REQUEST_ADD_CARD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatusView = (StatusView) findViewById(R.id.loading_overlay);
        setTitleText("Add Card");
    }

    @Override
    public boolean hasCard() {
        return getIntent().getBooleanExtra(EXTRA_HAS_CARD, false);
    }

    @Override
    public void showLoading(String message) {
        mStatusView.setStatusText(message);
        mStatusView.showLoading();
    }

    @Override
    public void hideLoading() {
        mStatusView.hideLoading();
    }

    @Override
    public void onComplete(Bundle result) {
        // A non-null bundle, for example one holding the new card's data, is copied into the
        // result Intent with RESULT_OK. A null bundle gives RESULT_CANCELED with no data. Either
        // way the activity finishes.
        if (result != null) {
            setResult(RESULT_OK, new Intent().putExtras(result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected NavigationMode getInitialNavigationMode() {
        return NavigationMode.CLOSE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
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

    /**
     * Returns a null screen name because trackScreen is false for this screen.
     */
    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    /**
     * Hands this activity to the component, which fills the fields its injector knows about.
     */
    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }
}
