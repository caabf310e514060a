/*
 * Produces a VoucherApplyPresenter by fetching a model and a TidyAnalyticHandler from their
 * providers and passing both to VoucherModule.providesVoucherApplyPresenter. The stored providers
 * are consulted again on every get(), so this class never hands back a remembered presenter of its
 * own.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModel;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherModule_ProvidesVoucherApplyPresenterFactory
    implements Factory<VoucherApplyPresenter> {
  private final VoucherModule module;
  private final Provider<VoucherApplyModel> modelProvider;
  private final Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider;

  public VoucherModule_ProvidesVoucherApplyPresenterFactory(
      VoucherModule module,
      Provider<VoucherApplyModel> modelProvider,
      Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider) {
    // Checked only when assertions are enabled. A null would otherwise cause a
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert tidyAnalyticHandlerProvider != null;
    this.tidyAnalyticHandlerProvider = tidyAnalyticHandlerProvider;
  }

  @Override
  public VoucherApplyPresenter get() {
    // The model is fetched before the analytics handler. If the model provider throws, the handler
    // is never requested.
    VoucherApplyPresenter provided =
        module.providesVoucherApplyPresenter(modelProvider.get(), tidyAnalyticHandlerProvider.get());
    // Stops a null presenter from reaching the injection site by throwing here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Mirrors the constructor's parameters and returns the result typed as
   * Factory<VoucherApplyPresenter>.
   */
  public static Factory<VoucherApplyPresenter> create(
      VoucherModule module,
      Provider<VoucherApplyModel> modelProvider,
      Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider) {
    return new VoucherModule_ProvidesVoucherApplyPresenterFactory(
        module, modelProvider, tidyAnalyticHandlerProvider);
  }
}
