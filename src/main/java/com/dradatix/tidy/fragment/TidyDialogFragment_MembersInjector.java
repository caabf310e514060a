package com.dradatix.tidy.fragment;

import android.app.DialogFragment;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;

import dagger.MembersInjector;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://google.github.io/dagger"
)
public final class TidyDialogFragment_MembersInjector
    implements MembersInjector<TidyDialogFragment> {
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<TidyAnalyticHandler> mAnalyticsProvider;

  public TidyDialogFragment_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<TidyAnalyticHandler> mAnalyticsProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAnalyticsProvider != null;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  @Override
  public void injectMembers(TidyDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  public static MembersInjector<TidyDialogFragment> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<TidyAnalyticHandler> mAnalyticsProvider) {
    return new TidyDialogFragment_MembersInjector(supertypeInjector, mAnalyticsProvider);
  }
}
