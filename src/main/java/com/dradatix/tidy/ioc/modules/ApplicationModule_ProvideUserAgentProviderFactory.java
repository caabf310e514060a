/*
 * Supplies a UserAgentProvider by calling the module's provideUserAgentProvider on every get(),
 * with no dependencies.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideUserAgentProviderFactory implements Factory<UserAgentProvider> {
  private final ApplicationModule module;

  /**
   * Holds only the module. The assert guards it only when assertions are enabled; otherwise a null
   * module fails on the first get().
   */
  public ApplicationModule_ProvideUserAgentProviderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserAgentProvider get() {
    UserAgentProvider provided = module.provideUserAgentProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserAgentProvider> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserAgentProviderFactory(module);
  }
}
