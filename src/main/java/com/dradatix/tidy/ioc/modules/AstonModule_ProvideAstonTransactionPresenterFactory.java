/*
 * Supplies AstonTransactionPresenter instances to a Dagger component by calling
 * AstonModule.provideAstonTransactionPresenter. Construction stores the module plus providers for
 * the transaction model, user feedback, navigation and preferences. Each get() resolves the model
 * first, then the other three, and passes all four to the module. A null result is turned into an
 * exception, so callers always receive an object.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModel;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonTransactionPresenterFactory implements Factory<AstonTransactionPresenter> {
  private final AstonModule module;
  private final Provider<AstonTransactionModel> modelProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Preferences> preferencesProvider;

  public AstonModule_ProvideAstonTransactionPresenterFactory(
      AstonModule module,
      Provider<AstonTransactionModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Preferences> preferencesProvider) { 
    // These checks only fire with assertions enabled; without them a null provider is accepted
    // here and fails at get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AstonTransactionPresenter get() {  
    // The model comes through its provider on each call, so whether presenters share one model
    // depends entirely on how modelProvider is scoped.
    AstonTransactionPresenter result = module.provideAstonTransactionPresenter(modelProvider.get(), userFeedbackServiceProvider.get(), navigatorProvider.get(), preferencesProvider.get());
    // Enforces that the module method never yields null, since nothing downstream expects it.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same parameters as the constructor; returns the object as a Factory so callers depend only on
   * the interface.
   */
  public static Factory<AstonTransactionPresenter> create(
      AstonModule module,
      Provider<AstonTransactionModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Preferences> preferencesProvider) {  
    return new AstonModule_ProvideAstonTransactionPresenterFactory(module, modelProvider, userFeedbackServiceProvider, navigatorProvider, preferencesProvider);
  }
}
