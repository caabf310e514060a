package com.dradatix.tidy.fragment;

import com.dradatix.tidy.ioc.components.ActivityComponent;

/**
 * Annotated fragment base for Tidy. Its generated subclasses inflate their own layout, so no
 * layout id is given here.
 */
public abstract class TidyAAFragment extends TidyFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
