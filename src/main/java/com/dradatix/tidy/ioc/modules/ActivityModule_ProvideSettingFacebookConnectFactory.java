/*
 * Creates the FacebookConnectSetting by passing the Activity from its provider to
 * ActivityModule.provideSettingFacebookConnect on each get.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.settings.FacebookConnectSetting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideSettingFacebookConnectFactory implements Factory<FacebookConnectSetting> {
  private final ActivityModule module;
  /**
   * Although named contextProvider, this provider yields an Activity, and that Activity is what
   * the module receives.
   */
  private final Provider<Activity> contextProvider;

  public ActivityModule_ProvideSettingFacebookConnectFactory(ActivityModule module, Provider<Activity> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookConnectSetting get() {
    // The Activity is fetched anew on every call before the module builds the setting.
    FacebookConnectSetting provided = module.provideSettingFacebookConnect(contextProvider.get());
    // A null setting is rejected here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FacebookConnectSetting> create(ActivityModule module, Provider<Activity> contextProvider) {
    return new ActivityModule_ProvideSettingFacebookConnectFactory(module, contextProvider);
  }
}
