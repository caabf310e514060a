/*
 * Fills the three injected fields of a TidyRestInterceptor from their providers. The interceptor's
 * constructor uses it through the activity component.
 */
package com.dradatix.tidy.rest;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TidyRestInterceptor_MembersInjector implements MembersInjector<TidyRestInterceptor> {
  private final Provider<Preferences> mPreferences;
  private final Provider<TidyConfiguration> mConfiguration;
  private final Provider<UserAgentProvider> mUserAgentProvider;

  public TidyRestInterceptor_MembersInjector(Provider<Preferences> mPreferences, Provider<TidyConfiguration> mConfiguration, Provider<UserAgentProvider> mUserAgentProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails inside
    // injectMembers.
    assert mPreferences != null;
    this.mPreferences = mPreferences;
    assert mConfiguration != null;
    this.mConfiguration = mConfiguration;
    assert mUserAgentProvider != null;
    this.mUserAgentProvider = mUserAgentProvider;
  }

  @Override
  public void injectMembers(TidyRestInterceptor instance) {
    // A null target is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No supertype injector is involved, because these three fields are all the members there are
    // to fill.
    instance.mPreferences = mPreferences.get();
    instance.mConfiguration = mConfiguration.get();
    instance.mUserAgentProvider = mUserAgentProvider.get();
  }

  public static MembersInjector<TidyRestInterceptor> create(Provider<Preferences> mPreferences, Provider<TidyConfiguration> mConfiguration, Provider<UserAgentProvider> mUserAgentProvider) {
    return new TidyRestInterceptor_MembersInjector(mPreferences, mConfiguration, mUserAgentProvider);
  }
}
