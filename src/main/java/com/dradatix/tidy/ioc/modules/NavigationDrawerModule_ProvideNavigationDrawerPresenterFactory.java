/*
 * Produces a NavigationDrawerPresenter from a model, a MenuHelper and preferences, each obtained
 * from its own provider, via NavigationDrawerModule.provideNavigationDrawerPresenter. The model
 * provider passed in decides where the model comes from, for instance the drawer model factory.
 * This class holds only the module and the three providers, and every get() rebuilds the argument
 * list from scratch.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerModel;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerPresenter;
import com.dradatix.tidy.util.MenuHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationDrawerModule_ProvideNavigationDrawerPresenterFactory
    implements Factory<NavigationDrawerPresenter> {
  private final NavigationDrawerModule module;
  /**
   * Asked for a model on every get(), so the presenter sees whatever instance this provider
   * returns at that moment.
   */
  private final Provider<NavigationDrawerModel> modelProvider;
  private final Provider<MenuHelper> menuHelperProvider;
  private final Provider<Preferences> preferencesProvider;

  public NavigationDrawerModule_ProvideNavigationDrawerPresenterFactory(
      NavigationDrawerModule module,
      Provider<NavigationDrawerModel> modelProvider,
      Provider<MenuHelper> menuHelperProvider,
      Provider<Preferences> preferencesProvider) {
    // These null checks apply only when assertions are enabled; otherwise the failure is deferred
    // to get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert menuHelperProvider != null;
    this.menuHelperProvider = menuHelperProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NavigationDrawerPresenter get() {
    // Arguments are evaluated in order: model, menu helper, then preferences. A throw from an
    // earlier provider skips the rest.
    NavigationDrawerPresenter provided =
        module.provideNavigationDrawerPresenter(
            modelProvider.get(), menuHelperProvider.get(), preferencesProvider.get());
    // Guards callers against a null presenter by failing here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static construction path that mirrors the constructor's parameter list.
   */
  public static Factory<NavigationDrawerPresenter> create(
      NavigationDrawerModule module,
      Provider<NavigationDrawerModel> modelProvider,
      Provider<MenuHelper> menuHelperProvider,
      Provider<Preferences> preferencesProvider) {
    return new NavigationDrawerModule_ProvideNavigationDrawerPresenterFactory(
        module, modelProvider, menuHelperProvider, preferencesProvider);
  }
}
