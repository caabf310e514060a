/*
 * Ties an activity's lifecycle to its injected presenter. Setup calls reach the presenter after
 * the base class has handled them, teardown reaches it before, and a back press goes to the
 * platform only if the presenter agrees.
 */
package com.dradatix.tidy.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.activity.TidyActivity;

import javax.inject.Inject;

/**
 * TidyActivity that is the view of an injected presenter. The view is attached right after
 * injection in onCreate, and the lifecycle, back presses and results are forwarded.
 */
public abstract class MvpActivity<TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
        extends TidyActivity {

    @Inject TPresenter mPresenter;

    protected TPresenter getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    protected TView getView() {
        // The cast is not checked against TView itself, so a subclass must implement its own view
        // type.
        return (TView) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachView needs mPresenter to be injected by the end of super.onCreate at the latest; a
        // null presenter throws here.
        getPresenter().attachView(getView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse: the presenter is destroyed and detached while the activity
        // still exists, and isChangingConfigurations tells it whether the activity is being
        // recreated or finished for good.
        getPresenter().onDestroy();
        getPresenter().detachView(isChangingConfigurations());
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs only when the presenter returns true.
        if (getPresenter().onBackPressed()) {
            super.onBackPressed();
        }
    }
}
