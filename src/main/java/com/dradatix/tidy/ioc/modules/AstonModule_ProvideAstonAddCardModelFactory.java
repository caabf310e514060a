/*
 * Builds an AstonAddCardModel by delegating to AstonModule.provideAstonAddCardModel with the
 * activity, API client and preferences. The constructor or create() captures the module and three
 * providers; each get() resolves them in parameter order, calls the module and turns a null result
 * into a NullPointerException. Any per-activity caching is applied outside this factory, since
 * get() always calls the module again.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonAddCardModelFactory implements Factory<AstonAddCardModel> {
  private final AstonModule module;
  /**
   * Supplies the TidyActivity passed as the model's first argument.
   */
  private final Provider<TidyActivity> activityProvider;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<Preferences> preferencesProvider;

  public AstonModule_ProvideAstonAddCardModelFactory(
      AstonModule module,
      Provider<TidyActivity> activityProvider,
      Provider<TidyApiClient> apiClientProvider,
      Provider<Preferences> preferencesProvider) {
    // Effective only with Java assertions enabled; otherwise a null is kept until get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AstonAddCardModel get() {
    // Arguments are resolved activity first, then API client, then preferences, matching the
    // module method's parameter order.
    AstonAddCardModel provided = module.provideAstonAddCardModel(activityProvider.get(), apiClientProvider.get(), preferencesProvider.get());
    // Fails at the injection point because the module method is not declared nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonAddCardModel> create(
      AstonModule module,
      Provider<TidyActivity> activityProvider,
      Provider<TidyApiClient> apiClientProvider,
      Provider<Preferences> preferencesProvider) {
    return new AstonModule_ProvideAstonAddCardModelFactory(module, activityProvider, apiClientProvider, preferencesProvider);
  }
}
