/*
 * Produces an AstonClub for Dagger by fetching a TidyConfiguration and passing it to
 * ActivityModule.provideAstonClub, refusing a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideAstonClubFactory implements Factory<AstonClub> {
  private final ActivityModule module;
  private final Provider<TidyConfiguration> tidyConfigProvider;

  /**
   * The null checks are assert statements, so they run only when Java assertions are enabled.
   */
  public ActivityModule_ProvideAstonClubFactory(ActivityModule module, Provider<TidyConfiguration> tidyConfigProvider) {  
    assert module != null;
    this.module = module;
    assert tidyConfigProvider != null;
    this.tidyConfigProvider = tidyConfigProvider;
  }

  @Override
  public AstonClub get() {  
    // Each call fetches a configuration and calls the module again; nothing is kept between calls.
    AstonClub result = module.provideAstonClub(tidyConfigProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AstonClub> create(ActivityModule module, Provider<TidyConfiguration> tidyConfigProvider) {  
    return new ActivityModule_ProvideAstonClubFactory(module, tidyConfigProvider);
  }
}
