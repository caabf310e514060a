package com.dradatix.tidy.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import javax.inject.Inject;

/**
 * Base dialog fragment for Tidy.
 */
public abstract class TidyDialogFragment extends DialogFragment {
    private static final String TAG = TidyDialogFragment.class.getName();

    @Inject
    TidyAnalyticHandler mAnalytics;

    /**
     * Throws ClassCastException if the host is not a TidyActivity, and returns null when detached.
     */
    public TidyActivity getTidyActivity() {
        return (TidyActivity) getActivity();
    }

    /**
     * Handles a back press.
     *
     * @return True by default.
     */
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns null here, so the layout from getLayoutId() is inflated. A layout
        // id of 0 leaves the view null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            int layoutId = getLayoutId();
            if (layoutId != 0) {
                // attachToRoot is false because the fragment framework adds the view to the
                // container itself.
                view = inflater.inflate(layoutId, container, false);
            }
        }

        // Injection comes before afterCreateView so subclasses can use injected fields there. This
        // needs a TidyActivity host to be attached.
        injectUsing(getTidyActivity().getActivityComponent());
        afterCreateView(view);
        return view;
    }

    /**
     * Subclassed as a simple way to run code after the view is created and the
     * dependencies are injected in onCreateView.
     *
     * @param view The root view created for this instance (may be null if no layout is set).
     */
    protected void afterCreateView(View view) {

    }

    @Override
    public void onStart() {
        // Injects on every start, before trackScreen runs below, so mAnalytics is set by then.
        getTidyActivity().getActivityComponent().inject(this);
        super.onStart();

        // getScreenName() is read only when trackScreen() is true, so subclasses that return false
        // may return null from it.
        if (trackScreen()) {
            getAnalytics().trackScreen(getScreenName());
        }
    }

    /**
     * The layout ID for the fragment view.
     *
     * @return The layout ID for the fragment view.
     */
    protected abstract int getLayoutId();

    /**
     * Inject the dependencies (used by an implementing fragment) into the current activity's component.
     *
     * @param activityComponent The TidyActivity's active ActivityComponent.
     */
    protected abstract void injectUsing(ActivityComponent activityComponent);

    /**
     * Tracks the screen automatically
     *
     * @return True if the screen should be tracked automatically during onStart(). False if
     * it should be done manually.
     */
    public abstract boolean trackScreen();

    /**
     * Returns the string that describes the content of the top-level fragment layout in
     * this instance for Analytics. This is what Google calls a "Screen Name."
     *
     * @return The string that describes the content of the top-level fragment layout in this instance.
     */
    public abstract String getScreenName();

    /**
     * Returns the analytics handler for the {@link com.dradatix.tidy.fragment.TidyDialogFragment}.
     *
     * @return The analytics handler for the {@link com.dradatix.tidy.fragment.TidyDialogFragment}.
     */
    protected TidyAnalyticHandler getAnalytics() {
        return mAnalytics;
    }

}
