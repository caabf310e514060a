/*
 * Connects a fragment to its injected presenter. The view is attached in afterCreateView once the
 * base class has handled the inflated layout, and lifecycle calls reach the presenter after the
 * base class on the way up and before it on the way down. Back presses and activity results also
 * go to the presenter.
 */
package com.dradatix.tidy.presentation;

import android.content.Intent;
import android.view.View;

import com.dradatix.tidy.fragment.TidyFragment;

import javax.inject.Inject;

/**
 * TidyFragment that is the view of an injected presenter. The view is attached once the layout
 * is inflated and injected, and the lifecycle, back presses and results are forwarded.
 */
public abstract class MvpFragment<TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
        extends TidyFragment {

    @Inject TPresenter mPresenter;

    protected TPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Lets the subclass build its view object from the inflated root; the dialog variant's
     * getAsView takes no argument.
     */
    protected abstract TView getAsView(View view);

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);
        getPresenter().attachView(getAsView(view));
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onStop();
    }

    @Override
    public void onDestroyView() {
        // The view is detached when the view hierarchy is torn down, while onDestroy is forwarded
        // separately below, so the presenter can outlive its view between the two calls.
        getPresenter().detachView(getActivity().isChangingConfigurations());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        getPresenter().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // The presenter's flag is returned unchanged to whatever calls this TidyFragment hook.
        return getPresenter().onBackPressed();
    }
}
