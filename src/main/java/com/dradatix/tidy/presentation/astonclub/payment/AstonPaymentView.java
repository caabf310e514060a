package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.presentation.BaseView;

public interface AstonPaymentView extends BaseView<AstonPaymentPresenter, AstonPaymentView> {
    /**
     * The title may be null when the location is unknown.
     */
    void setTitle(String title);

    void setNavMode(TidyActivity.NavigationMode mode);

    void onActivityFail(String message);

    void onActivitySuccess();

    void showLoading();

    void showLoading(String message);

    void hideLoading();

    /**
     * Shows the set-limit step and returns it.
     */
    AstonPaymentSetLimitView doRequestLimit();
}
