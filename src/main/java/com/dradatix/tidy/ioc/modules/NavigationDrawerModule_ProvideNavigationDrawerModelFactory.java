/*
 * Produces a NavigationDrawerModel by taking a MenuLoader and a TidyApiClient from their providers
 * and passing both to NavigationDrawerModule.provideNavigationDrawerModel. Each get() call repeats
 * both provider lookups and the module call, because no result is stored here.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationDrawerModule_ProvideNavigationDrawerModelFactory
    implements Factory<NavigationDrawerModel> {
  private final NavigationDrawerModule module;
  private final Provider<MenuLoader> menuLoaderProvider;
  private final Provider<TidyApiClient> tidyApiClientProvider;

  public NavigationDrawerModule_ProvideNavigationDrawerModelFactory(
      NavigationDrawerModule module,
      Provider<MenuLoader> menuLoaderProvider,
      Provider<TidyApiClient> tidyApiClientProvider) {
    // Active only with assertions enabled. A null stored here would cause a NullPointerException
    // on the first get().
    assert module != null;
    this.module = module;
    assert menuLoaderProvider != null;
    this.menuLoaderProvider = menuLoaderProvider;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
  }

  @Override
  public NavigationDrawerModel get() {
    // The menu loader is fetched before the API client. If the first lookup throws, the second
    // never happens.
    NavigationDrawerModel provided =
        module.provideNavigationDrawerModel(menuLoaderProvider.get(), tidyApiClientProvider.get());
    // Turns a null result into an immediate NullPointerException with a fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same parameters and order as the constructor, returned as the Factory interface.
   */
  public static Factory<NavigationDrawerModel> create(
      NavigationDrawerModule module,
      Provider<MenuLoader> menuLoaderProvider,
      Provider<TidyApiClient> tidyApiClientProvider) {
    return new NavigationDrawerModule_ProvideNavigationDrawerModelFactory(
        module, menuLoaderProvider, tidyApiClientProvider);
  }
}
