/*
 * Supplies a VoucherApplyModel. get() pulls a TidyApiClient from its provider, hands it to the
 * module's providesVoucherApplyModel and returns the result, throwing NullPointerException if it
 * is null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherModule_ProvidesVoucherApplyModelFactory implements Factory<VoucherApplyModel> {
  private final VoucherModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;

  public VoucherModule_ProvidesVoucherApplyModelFactory(VoucherModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
  }

  @Override
  public VoucherApplyModel get() {
    // No result is kept: each get() resolves the client and calls the module again, and a null
    // reference is turned into an exception rather than injected.
    VoucherApplyModel provided = module.providesVoucherApplyModel(tidyApiClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VoucherApplyModel> create(VoucherModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    return new VoucherModule_ProvidesVoucherApplyModelFactory(module, tidyApiClientProvider);
  }
}
