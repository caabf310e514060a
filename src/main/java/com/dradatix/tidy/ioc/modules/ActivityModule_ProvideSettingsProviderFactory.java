/*
 * Produces a SettingsProvider by resolving a SettingsManager and passing it to
 * ActivityModule.provideSettingsProvider, which pairs it with the module's activity.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.SettingsManager;
import com.dradatix.tidy.provider.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideSettingsProviderFactory implements Factory<SettingsProvider> {
  private final ActivityModule module;
  private final Provider<SettingsManager> managerProvider;

  public ActivityModule_ProvideSettingsProviderFactory(
      ActivityModule module, 
      Provider<SettingsManager> managerProvider) {  
    // Assert statements, checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public SettingsProvider get() {  
    // Resolving the manager may build its own five inputs first, since the SettingsManager binding
    // requires them.
    SettingsProvider result = module.provideSettingsProvider(managerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SettingsProvider> create(
      ActivityModule module, 
      Provider<SettingsManager> managerProvider) {  
    return new ActivityModule_ProvideSettingsProviderFactory(module, managerProvider);
  }
}
