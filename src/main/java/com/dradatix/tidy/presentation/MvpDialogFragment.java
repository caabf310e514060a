/*
 * Connects a dialog fragment to its injected presenter. The view is attached after the base
 * onCreateView builds the layout and detached before the base onDestroyView, start and stop are
 * forwarded, and back handling is left wholly to the presenter.
 */
package com.dradatix.tidy.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.fragment.TidyDialogFragment;

import javax.inject.Inject;

/**
 * TidyDialogFragment that is the view of an injected presenter. The view is attached once
 * onCreateView has injected, and start and stop are forwarded.
 */
public abstract class MvpDialogFragment<TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
        extends TidyDialogFragment {

    @Inject TPresenter mPresenter;

    protected TPresenter getPresenter() {
        return mPresenter;
    }

    protected abstract TView getAsView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The subclass supplies the view through getAsView; mPresenter must be injected by the
        // base onCreateView at the latest, or this line throws.
        getPresenter().attachView(getAsView());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onStop();
    }

    @Override
    public void onDestroyView() {
        // The fragment must still be attached here, because its activity is asked whether it is
        // being recreated.
        getPresenter().detachView(getActivity().isChangingConfigurations());
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return getPresenter().onBackPressed();
    }
}
