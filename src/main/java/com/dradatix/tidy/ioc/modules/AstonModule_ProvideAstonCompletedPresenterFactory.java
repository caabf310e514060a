/*
 * Builds an AstonCompletedPresenter by handing a completed-screen model and a navigator to
 * AstonModule.provideAstonCompletedPresenter. The module and both providers are captured by the
 * constructor or create(), and each get() resolves the model first, then the navigator, before
 * calling the module. A null result raises a NullPointerException instead of being returned.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModel;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonCompletedPresenterFactory implements Factory<AstonCompletedPresenter> {
  private final AstonModule module;
  private final Provider<AstonCompletedModel> modelProvider;
  private final Provider<Navigator> navigatorProvider;

  public AstonModule_ProvideAstonCompletedPresenterFactory(
      AstonModule module,
      Provider<AstonCompletedModel> modelProvider,
      Provider<Navigator> navigatorProvider) {
    // These assertions run only with Java assertions enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AstonCompletedPresenter get() {
    // Resolving modelProvider goes through the completed-model binding, so the presenter's model
    // comes from that provider's scoping, not from this factory.
    AstonCompletedPresenter provided = module.provideAstonCompletedPresenter(modelProvider.get(), navigatorProvider.get());
    // Rejects null because the provides method is not nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonCompletedPresenter> create(
      AstonModule module,
      Provider<AstonCompletedModel> modelProvider,
      Provider<Navigator> navigatorProvider) {
    return new AstonModule_ProvideAstonCompletedPresenterFactory(module, modelProvider, navigatorProvider);
  }
}
