/*
 * Base class for the landing screens that lazily looks up and caches the hosting LandingActivity
 * and, through it, its LandingPresenter. The first call must come while attached to a
 * LandingActivity, or the cast or lookup fails. Later calls reuse the cached values.
 */
package com.dradatix.tidy.fragment.landing;

import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.presentation.landing.LandingPresenter;

public abstract class LandingFragment extends TidyFragment {

  private LandingActivity mLandingActivity;
  private LandingPresenter mLandingPresenter;

  protected LandingActivity getLandingActivity() {
    if (mLandingActivity == null) {
      mLandingActivity = (LandingActivity) getActivity();
    }
    return mLandingActivity;
  }

  protected LandingPresenter getLandingPresenter() {
    if (mLandingPresenter == null) {
      mLandingPresenter = getLandingActivity().getLandingPresenter();
    }
    return mLandingPresenter;
  }
}
