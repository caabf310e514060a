/*
 * Produces a SettingsManager by resolving five inputs, the Facebook connect setting, preferences,
 * the activity, the zone monitor and the permission check, and passing them to
 * ActivityModule.provideSettingsManager. The factory stores only providers; every get() resolves
 * all five again and calls the module, so reuse of any input depends on that input's own provider.
 * A null result from the module is reported as a NullPointerException rather than returned.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.SettingsManager;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideSettingsManagerFactory implements Factory<SettingsManager> {
  private final ActivityModule module;
  private final Provider<FacebookConnectSetting> settingFacebookConnectProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<TidyActivity> tidyActivityProvider;
  private final Provider<ZoneMonitor> zoneMonitorProvider;
  private final Provider<PermissionCheck> permissionCheckProvider;

  public ActivityModule_ProvideSettingsManagerFactory(
      ActivityModule module, 
      Provider<FacebookConnectSetting> settingFacebookConnectProvider, 
      Provider<Preferences> preferencesProvider, 
      Provider<TidyActivity> tidyActivityProvider, 
      Provider<ZoneMonitor> zoneMonitorProvider, 
      Provider<PermissionCheck> permissionCheckProvider) {  
    // These asserts are skipped unless assertions are enabled, so a null provider would only show
    // up when get() dereferences it.
    assert module != null;
    this.module = module;
    assert settingFacebookConnectProvider != null;
    this.settingFacebookConnectProvider = settingFacebookConnectProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert tidyActivityProvider != null;
    this.tidyActivityProvider = tidyActivityProvider;
    assert zoneMonitorProvider != null;
    this.zoneMonitorProvider = zoneMonitorProvider;
    assert permissionCheckProvider != null;
    this.permissionCheckProvider = permissionCheckProvider;
  }

  @Override
  public SettingsManager get() {  
    // Resolution follows the module's parameter order, so the FacebookConnectSetting, which itself
    // needs the Activity binding, is built before preferences, the activity, the ZoneMonitor and
    // the PermissionCheck.
    SettingsManager result = module.provideSettingsManager(settingFacebookConnectProvider.get(), preferencesProvider.get(), tidyActivityProvider.get(), zoneMonitorProvider.get(), permissionCheckProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creator equivalent to calling the constructor with the same six arguments.
   */
  public static Factory<SettingsManager> create(
      ActivityModule module, 
      Provider<FacebookConnectSetting> settingFacebookConnectProvider, 
      Provider<Preferences> preferencesProvider, 
      Provider<TidyActivity> tidyActivityProvider, 
      Provider<ZoneMonitor> zoneMonitorProvider, 
      Provider<PermissionCheck> permissionCheckProvider) {  
    return new ActivityModule_ProvideSettingsManagerFactory(module, settingFacebookConnectProvider, preferencesProvider, tidyActivityProvider, zoneMonitorProvider, permissionCheckProvider);
  }
}
