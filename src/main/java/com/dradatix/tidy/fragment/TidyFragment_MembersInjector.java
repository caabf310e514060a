package com.dradatix.tidy.fragment;

import android.app.Fragment;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

import dagger.MembersInjector;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://google.github.io/dagger"
)
public final class TidyFragment_MembersInjector implements MembersInjector<TidyFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<TidyAnalyticHandler> mAnalyticsProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public TidyFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<TidyAnalyticHandler> mAnalyticsProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAnalyticsProvider != null;
    this.mAnalyticsProvider = mAnalyticsProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(TidyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mAnalytics = mAnalyticsProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  public static MembersInjector<TidyFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<TidyAnalyticHandler> mAnalyticsProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    return new TidyFragment_MembersInjector(
        supertypeInjector, mAnalyticsProvider, mUserFeedbackServiceProvider);
  }
}
