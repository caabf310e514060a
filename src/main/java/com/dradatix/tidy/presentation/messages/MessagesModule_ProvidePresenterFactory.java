/*
 * Supplies the message center presenter by taking a model and a Context from their providers and
 * passing them to MessagesModule.providePresenter. A null result is rejected.
 */
package com.dradatix.tidy.presentation.messages;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesModule_ProvidePresenterFactory implements Factory<MessagesContract.Presenter> {
  private final MessagesModule module;
  private final Provider<MessagesContract.Model> modelProvider;
  private final Provider<Context> contextProvider;

  public MessagesModule_ProvidePresenterFactory(
      MessagesModule module,
      Provider<MessagesContract.Model> modelProvider,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessagesContract.Presenter get() {
    // Each get builds a new presenter unless a scoped wrapper caches the result.
    MessagesContract.Presenter provided = module.providePresenter(modelProvider.get(), contextProvider.get());
    // A null from the non-nullable provides method throws here instead of reaching the activity.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MessagesContract.Presenter> create(
      MessagesModule module,
      Provider<MessagesContract.Model> modelProvider,
      Provider<Context> contextProvider) {
    return new MessagesModule_ProvidePresenterFactory(module, modelProvider, contextProvider);
  }
}
