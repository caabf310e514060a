/*
 * Injects FacebookConnectSetting: first the superclass members through the Setting injector, then
 * mProvider from its Provider on each injectMembers call.
 */
package com.dradatix.tidy.settings;

import com.dradatix.tidy.provider.UserConnectServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookConnectSetting_MembersInjector implements MembersInjector<FacebookConnectSetting> {
  private final MembersInjector<Setting> supertypeInjector;
  private final Provider<UserConnectServiceProvider> mProvider;

  public FacebookConnectSetting_MembersInjector(
      MembersInjector<Setting> supertypeInjector,
      Provider<UserConnectServiceProvider> mProvider) {
    // These checks only run when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, when it is used.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mProvider != null;
    this.mProvider = mProvider;
  }

  @Override
  public void injectMembers(FacebookConnectSetting instance) {
    // A null instance fails fast with an explicit message rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mProvider = mProvider.get();
  }

  public static MembersInjector<FacebookConnectSetting> create(MembersInjector<Setting> supertypeInjector, Provider<UserConnectServiceProvider> mProvider) {
    return new FacebookConnectSetting_MembersInjector(supertypeInjector, mProvider);
  }
}
