/*
 * Supplies the profile presenter by passing the model from its provider to
 * ProfileModule.providePresenter, and refuses a null result.
 */
package com.dradatix.tidy.presentation.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileModule_ProvidePresenterFactory implements Factory<ProfileContract.Presenter> {
  private final ProfileModule module;
  private final Provider<ProfileContract.Model> modelProvider;

  public ProfileModule_ProvidePresenterFactory(ProfileModule module, Provider<ProfileContract.Model> modelProvider) {
    // Checked only with assertions enabled; without them a null provider fails on the first get.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProfileContract.Presenter get() {
    // A new model lookup and presenter call happen on every get unless a scope caches the result.
    ProfileContract.Presenter provided = module.providePresenter(modelProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProfileContract.Presenter> create(ProfileModule module, Provider<ProfileContract.Model> modelProvider) {
    return new ProfileModule_ProvidePresenterFactory(module, modelProvider);
  }
}
