/*
 * Base for screens that host one fragment at a time in a container, with toolbar, drawer,
 * notification button and loading overlay all switched on and a fixed layout. It records the
 * current TidyFragment both when loadFragment replaces it and whenever the back stack changes, and
 * lets that fragment decide first on back presses. The loading overlay is a StatusView whose text
 * is set before it fades in, and the fragment container is hidden while it shows.
 */
package com.dradatix.tidy.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.ui.component.StatusView;

public abstract class TidyFragmentActivity extends TidyActivity {

    private TidyFragment mCurrentFragment;
    private FrameLayout mFragmentContainer;
    private StatusView mLoadingStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate has set the content view, which is
        // activity_toolbar_fragment wrapped in the drawer.
        mLoadingStatus = (StatusView) findViewById(R.id.loading_overlay);
        mFragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // Popping the back stack shows an earlier fragment, which becomes the current one again.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The cast expects every fragment in the container to be a TidyFragment; the
                // result is null when the container is empty.
                mCurrentFragment = (TidyFragment) getFragmentManager().findFragmentById(getFragmentContainerId());
            }
        });

        // Sets the navigation mode to back, so you can go back from all fragments
        setNavigationMode(NavigationMode.BACK);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Copies the window title into the toolbar, where an empty title shows the logo instead.
        setTitleText(title.toString());
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasLoadingOverlay() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    protected boolean hasNotificationButton() {
        return true;
    }

    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar_fragment;
    }

    protected void addFragment(Fragment fragment) {
        addFragment(getFragmentContainerId(), fragment);
    }

    /**
     * Adds without replacing or touching the back stack, and does not update mCurrentFragment, so
     * back presses consult whichever fragment loadFragment or the back stack listener last
     * recorded.
     */
    protected void addFragment(int rootViewId, Fragment fragment) {
        getFragmentManager().beginTransaction()
                .add(rootViewId, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The activity's back handling runs only when the fragment returns true; a fragment
        // returning false consumes the press.
        if (onFragmentBackPressed()) {
            super.onBackPressed();
        }
    }

    protected boolean onFragmentBackPressed() {
        // With no current fragment, back is allowed.
        return mCurrentFragment != null ? mCurrentFragment.onBackPressed() : true;
    }

    protected void loadFragment(TidyFragment fragment, boolean addToBackstack) {
        if (mFragmentContainer != null) {
            // Recorded before the commit runs, so getCurrentFragment returns the new fragment at
            // once.
            mCurrentFragment = fragment;
            FragmentTransaction ft = getFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(getFragmentContainerId(), fragment);
            if (addToBackstack) {
                // The instance's hashCode becomes the back stack entry name.
                ft.addToBackStack(String.valueOf(fragment.hashCode()));
            }
            // commitAllowingStateLoss lets this commit after the activity state has been saved,
            // accepting that such a change can be lost if the activity is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void showLoadingOverlay() {
        showLoadingOverlay(getString(R.string.default_loading));
    }

    protected void showLoadingOverlay(String loadingMsg) {
        // The text is set before the fade starts, so the new message appears as the overlay
        // becomes visible; the container is hidden at once, not when the fade ends.
        mLoadingStatus.setStatusText(loadingMsg);
        super.showLoadingOverlay();
        mFragmentContainer.setVisibility(View.GONE);
    }

    @Override
    protected void hideLoadingOverlay() {
        // The container comes back at once, while the overlay is still fading out over it.
        super.hideLoadingOverlay();
        mFragmentContainer.setVisibility(View.VISIBLE);
    }

    protected TidyFragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
