/*
 * Exposes CardListModule.providePromotionRedeemPresenter as a Dagger Factory. get() fetches the
 * promotion-redeem model and the analytics handler from their providers and hands both to the
 * module. A null result becomes an exception, and nothing is cached here.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemModel;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListModule_ProvidePromotionRedeemPresenterFactory implements Factory<PromotionRedeemPresenter> {
  private final CardListModule module;
  private final Provider<PromotionRedeemModel> modelProvider;
  private final Provider<TidyAnalyticHandler> analyticHandlerProvider;

  public CardListModule_ProvidePromotionRedeemPresenterFactory(
      CardListModule module,
      Provider<PromotionRedeemModel> modelProvider,
      Provider<TidyAnalyticHandler> analyticHandlerProvider) { 
    // Effective only with assertions enabled; otherwise nulls are accepted and fail in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert analyticHandlerProvider != null;
    this.analyticHandlerProvider = analyticHandlerProvider;
  }

  @Override
  public PromotionRedeemPresenter get() {  
    // The model is resolved before the analytics handler, matching the module method's parameter
    // order.
    PromotionRedeemPresenter result = module.providePromotionRedeemPresenter(modelProvider.get(), analyticHandlerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static wrapper around the constructor, returning the Factory type.
   */
  public static Factory<PromotionRedeemPresenter> create(
      CardListModule module,
      Provider<PromotionRedeemModel> modelProvider,
      Provider<TidyAnalyticHandler> analyticHandlerProvider) {  
    return new CardListModule_ProvidePromotionRedeemPresenterFactory(module, modelProvider, analyticHandlerProvider);
  }
}
