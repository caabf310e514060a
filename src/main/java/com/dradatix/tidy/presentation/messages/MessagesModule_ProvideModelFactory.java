/*
 * Supplies the message center model by asking the two providers for the API client and
 * preferences, then calling MessagesModule.provideModel. The result is checked for null before it
 * is returned.
 */
package com.dradatix.tidy.presentation.messages;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesModule_ProvideModelFactory implements Factory<MessagesContract.Model> {
  private final MessagesModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;
  private final Provider<Preferences> preferencesProvider;

  public MessagesModule_ProvideModelFactory(
      MessagesModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Preferences> preferencesProvider) {
    // These asserts run only when assertions are enabled; without them a null argument fails on
    // the first get.
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MessagesContract.Model get() {
    // Both dependencies are fetched anew on each get; any caching belongs to the providers or to
    // the scope that wraps this factory.
    MessagesContract.Model provided = module.provideModel(tidyApiClientProvider.get(), preferencesProvider.get());
    // provideModel is not marked nullable, so a null result is turned into an immediate
    // NullPointerException rather than passed on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MessagesContract.Model> create(
      MessagesModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Preferences> preferencesProvider) {
    return new MessagesModule_ProvideModelFactory(module, tidyApiClientProvider, preferencesProvider);
  }
}
