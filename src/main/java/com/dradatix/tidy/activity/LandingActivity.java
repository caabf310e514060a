/*
 * Runs the sign-in entry screen: a splash with an indeterminate progress bar, then fragments for
 * intro cards, email login and password reset in a shared container, plus a launch of email
 * registration for a result. The presenter drives it through the LandingView methods. showFragment
 * cross-fades the container in over the progress bar, clears any loading state, swaps the fragment
 * and records it in mCurrentFragment. fadeOutIn drives every fade and keeps at most one
 * AnimatorSet running. Loading is shown by the email login fragment itself or by a fading overlay,
 * with mIsLoading pairing show and hide calls.
 */
package com.dradatix.tidy.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.fragment.landing.EmailLoginFragment;
import com.dradatix.tidy.fragment.landing.ForgotPasswordFragment;
import com.dradatix.tidy.fragment.landing.LandingFragment;
import com.dradatix.tidy.fragment.landing.LandingIntroFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.landing.LandingPresenter;
import com.dradatix.tidy.presentation.landing.LandingView;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;

public class LandingActivity extends MvpActivity<LandingPresenter, LandingView> implements LandingView {

    private static final String TAG = LandingActivity.class.getName();

    /**
     * Milliseconds to wait before the splash and container cross-fade; the overlay fades use no
     * delay.
     */
    private static final int SPLASH_FADE_DELAY = 1000;
    private static final int SPLASH_FADE_DURATION = 400;

    private ImageView mSplashBackground;
    private ProgressBar mProgressInitializing;
    private FrameLayout mFragmentContainer;
    private FrameLayout mProgressOverlay;

    private AnimatorSet mAnimatorSet;
    /**
     * Makes showLoading and hideLoading idempotent: repeated shows do nothing until a hide, and
     * the reverse.
     */
    private boolean mIsLoading;

    /**
     * The fragment last passed to showFragment or, after a back press, the one the container
     * holds.
     */
    private LandingFragment mCurrentFragment;

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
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
        return R.layout.activity_landing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSplashBackground = (ImageView)findViewById(R.id.landing_splash_background);
        mProgressInitializing = (ProgressBar)findViewById(R.id.progress_initializing);
        mFragmentContainer = (FrameLayout)findViewById(R.id.container_fragment);
        mProgressOverlay = (FrameLayout)findViewById(R.id.landing_overlay_loading);

    }

    @Override
    public void showSplash() {
        fadeFragmentOutInitializerIn();
        mProgressInitializing.setIndeterminate(true);
        IndeterminateHorizontalProgressDrawable indeterminateDrawable = new IndeterminateHorizontalProgressDrawable(this);
        indeterminateDrawable.setUseIntrinsicPadding(false);
        mProgressInitializing.setIndeterminateDrawable(indeterminateDrawable);
    }

    @Override
    public void showIntroCards(LandingPresenter.AuthType[] options, String termsURL) {
        LandingIntroFragment fragment = new LandingIntroFragment();
        fragment.setLoginOptions(options, termsURL);
        showFragment(fragment, false);
    }

    @Override
    public void startEmailRegistration() {
        // LOGIN_ALLOWED doubles as the request code; the registration screen also sets it as its
        // result code.
        startActivityForResult(
                new Intent(this, CustomRegistrationActivity.class),
                CustomRegistrationActivity.LOGIN_ALLOWED
        );
    }

    @Override
    public void showEmailLogin() {
        showFragment(EmailLoginFragment.create(), true);
    }

    @Override
    public void showPasswordReset() {
        showFragment(ForgotPasswordFragment.create(), true);
    }

    /**
     * Fades one view out and the other in together after delay milliseconds, each over
     * SPLASH_FADE_DURATION; either view may be null for a one-sided fade.
     */
    private void fadeOutIn(final View fadeOut, final View fadeIn, long delay) {

        if(mAnimatorSet != null) {
            // Ending a running set jumps it to its final state, so its end listener hides the old
            // faded view before a new fade begins.
            mAnimatorSet.end();
        }

        // A view that is already visible is not faded in again, and returning here also skips
        // fading the other view out; a second showFragment call, for example, finds the container
        // visible and leaves both views as they are.
        if(fadeIn != null && fadeIn.getVisibility() == View.VISIBLE) {
            return;
        }

        mAnimatorSet = new AnimatorSet();
        if(fadeOut != null) {
            mAnimatorSet.play(ObjectAnimator.ofFloat(fadeOut, View.ALPHA, 0.0f).setDuration(SPLASH_FADE_DURATION)).after(delay);
        }

        if(fadeIn != null) {
            mAnimatorSet.play(ObjectAnimator.ofFloat(fadeIn, View.ALPHA, 1.0f).setDuration(SPLASH_FADE_DURATION)).after(delay);
        }

        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if(fadeIn != null) {
                    // The set reports its start as soon as it starts, before the delay, so the
                    // view becomes visible at alpha 0 and does not flash at full opacity.
                    fadeIn.setAlpha(0.0f);
                    fadeIn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(fadeIn != null) {
                    fadeIn.setAlpha(1.0f);
                }

                if(fadeOut != null) {
                    // The faded-out view is hidden and its alpha restored to 1, ready for a later
                    // fade-in to reset it to 0 itself.
                    fadeOut.setVisibility(View.GONE);
                    fadeOut.setAlpha(1.0f);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mAnimatorSet.start();
    }

    private void fadeFragmentInInitializerOut() {
        fadeOutIn(mProgressInitializing, mFragmentContainer, SPLASH_FADE_DELAY);
        // The splash background is switched at once, not animated.
        mSplashBackground.setVisibility(View.GONE);
    }

    private void fadeFragmentOutInitializerIn() {
        fadeOutIn(mFragmentContainer, mProgressInitializing, SPLASH_FADE_DELAY);
        mSplashBackground.setVisibility(View.VISIBLE);
    }

    private void fadeLoaderIn() {
        fadeOutIn(null, mProgressOverlay, 0);
    }

    private void fadeLoaderOut() {
        fadeOutIn(mProgressOverlay, null, 0);
    }

    @Override
    public void onComplete() {
        finish();
    }

    /**
     * Show loading for asynchronous operation.
     */
    @Override
    public void showLoading() {
        if(!mIsLoading) {
            mIsLoading = true;
            // EmailLoginFragment shows its own loading state; any other fragment gets the
            // full-screen overlay.
            if(mCurrentFragment instanceof EmailLoginFragment) {
                ((EmailLoginFragment)mCurrentFragment).setIsLoading(true);
            } else {
                fadeLoaderIn();
            }
        }
    }

    /**
     * Hide loading for asynchronous operation.
     */
    @Override
    public void hideLoading() {
        if(mIsLoading) {
            mIsLoading = false;
            if(mCurrentFragment instanceof EmailLoginFragment) {
                ((EmailLoginFragment) mCurrentFragment).setIsLoading(false);
            } else {
                fadeLoaderOut();
            }
        }
    }

    @Override
    public void showOkDialog(String message, final String title,  final OnCompleteListener listener) {

        // Posted to the UI thread so this can be called from a background callback.
        LandingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // listener is called without a null check, so callers must pass one.
                        listener.complete();
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(LandingActivity.this);
                builder.setMessage(message).setPositiveButton("OK", dialogClickListener);
                // A null title leaves the dialog untitled.
                if(title != null) {
                    builder.setTitle(title);
                }
                builder.show();
            }
        });
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    private void showFragment(LandingFragment fragment, boolean addtoBackstack) {

        fadeFragmentInInitializerOut();

        // Clears loading state, so switching fragments after an async call does not leave the
        // overlay up.
        hideLoading();

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                        android.R.animator.fade_in, android.R.animator.fade_out)
                .replace(R.id.container_fragment, fragment);

        if (addtoBackstack) {
            // The fragment's hash code serves as the back-stack entry name.
            transaction.addToBackStack(String.valueOf(fragment.hashCode()));
        }

        transaction.commit();

        // Recorded right after commit, which runs asynchronously, so the fragment may not be
        // attached yet.
        mCurrentFragment = fragment;
    }

    public LandingPresenter getLandingPresenter() {
        return getPresenter();
    }

    @Override
    public void onBackPressed() {
        if (mCurrentFragment instanceof LandingIntroFragment) {
            LandingIntroFragment fragment = (LandingIntroFragment) mCurrentFragment;
            // Back first closes an open intro popup before it leaves the screen.
            if (fragment.isPopupViewShowing()) {
                fragment.hidePopupView();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
        // Read again from the container, since the back press may have popped the back stack and
        // restored an earlier fragment.
        mCurrentFragment = (LandingFragment) getFragmentManager().findFragmentById(R.id.container_fragment);
    }
}
