/*
 * Builds an AstonAddCardPresenter from its model and a UserFeedbackService. get() resolves the
 * model first and then the feedback service, passes both to the module's
 * provideAstonAddCardPresenter and returns the result, throwing NullPointerException on null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonAddCardPresenterFactory implements Factory<AstonAddCardPresenter> {
  private final AstonModule module;
  /**
   * Provider of the AstonAddCardModel handed to the presenter; it is asked again on each get(), so
   * a presenter shares a model with others only if this provider returns the same instance.
   */
  private final Provider<AstonAddCardModel> addCardModelProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;

  public AstonModule_ProvideAstonAddCardPresenterFactory(AstonModule module, Provider<AstonAddCardModel> addCardModelProvider, Provider<UserFeedbackService> userFeedbackServiceProvider) {
    assert module != null;
    this.module = module;
    assert addCardModelProvider != null;
    this.addCardModelProvider = addCardModelProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
  }

  @Override
  public AstonAddCardPresenter get() {
    // Arguments are evaluated left to right, so an exception while building the model stops the
    // call before the feedback service is requested.
    AstonAddCardPresenter provided = module.provideAstonAddCardPresenter(addCardModelProvider.get(), userFeedbackServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonAddCardPresenter> create(AstonModule module, Provider<AstonAddCardModel> addCardModelProvider, Provider<UserFeedbackService> userFeedbackServiceProvider) {
    return new AstonModule_ProvideAstonAddCardPresenterFactory(module, addCardModelProvider, userFeedbackServiceProvider);
  }
}
