/*
 * Fills the injected fields of a TidyApplication instance. injectMembers first runs the
 * LokeApplication injector for inherited fields, then sets mBackgroundMonitor from its provider.
 */
package com.dradatix.tidy.app;

import com.dradatix.llib.util.LokeApplication;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TidyApplication_MembersInjector implements MembersInjector<TidyApplication> {
  private final MembersInjector<LokeApplication> supertypeInjector;
  private final Provider<BackgroundMonitor> mBackgroundMonitorProvider;

  public TidyApplication_MembersInjector(
      MembersInjector<LokeApplication> supertypeInjector,
      Provider<BackgroundMonitor> mBackgroundMonitorProvider) {
    // These checks run only when Java assertions are enabled. Otherwise null arguments are stored
    // and fail later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBackgroundMonitorProvider != null;
    this.mBackgroundMonitorProvider = mBackgroundMonitorProvider;
  }

  @Override
  public void injectMembers(TidyApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Takes a value from the provider on each call, so whether repeated injections share one
    // monitor depends on how the provider is scoped.
    instance.mBackgroundMonitor = mBackgroundMonitorProvider.get();
  }

  public static MembersInjector<TidyApplication> create(
      MembersInjector<LokeApplication> supertypeInjector,
      Provider<BackgroundMonitor> mBackgroundMonitorProvider) {
    return new TidyApplication_MembersInjector(supertypeInjector, mBackgroundMonitorProvider);
  }
}
