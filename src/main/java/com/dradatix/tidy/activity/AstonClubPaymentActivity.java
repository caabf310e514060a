/*
 * Shows the loading overlay and asks the presenter to check the payment info as soon as it is
 * created. From there the presenter drives the screen through the view methods: title, navigation
 * mode, loading overlay and the set-limit step. It ends the flow with onActivityFail, which shows
 * a toast and finishes, or with onActivitySuccess, which only finishes.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.fragment.astonclub.payment.SetLimitFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitView;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentView;

import javax.inject.Inject;

/**
 * Pay in store: the presenter checks the wallet, runs verification or add-card when needed, asks
 * for a limit when the merchant wants one and checks in. The screen closes when the flow ends.
 */
public class AstonClubPaymentActivity extends MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView> implements AstonPaymentView {
    @Inject Preferences mPreferences;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AstonClubPaymentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay goes up before the check starts, so the screen stays covered until the
        // presenter calls hideLoading.
        showLoadingOverlay();
        getPresenter().checkPaymentInfo();
    }

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void setNavMode(NavigationMode mode) {
        setNavigationMode(mode);
    }

    @Override
    public void onActivityFail(String message) {
        // The toast is shown before finish, so the message stays visible after the screen closes.
        showToast(message);
        finish();
    }

    @Override
    public void onActivitySuccess() {
        finish();
    }

    @Override
    public void showLoading() {
        showLoadingOverlay();
    }

    @Override
    public void showLoading(String message) {
        showLoadingOverlay(message);
    }

    @Override
    public void hideLoading() {
        hideLoadingOverlay();
    }

    /**
     * Loads the set-limit step unless it is already showing, and returns it.
     */
    @Override
    public AstonPaymentSetLimitView doRequestLimit() {
        // A repeated request keeps the fragment that is already showing instead of replacing it,
        // so values entered there are kept.
        if (!(getCurrentFragment() instanceof SetLimitFragment)) {
            loadFragment(SetLimitFragment.create(), false);
        }
        // The cast throws ClassCastException if the current fragment is any other type after
        // loading. A null current fragment casts to null.
        return (SetLimitFragment) getCurrentFragment();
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
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }
}
