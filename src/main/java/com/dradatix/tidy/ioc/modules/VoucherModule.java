/*
 * Binds the voucher-apply screen: a model built from the API client, and a presenter built from
 * that model and an analytics handler. Dagger fills the presenter's model parameter from the first
 * binding, and both are marked @PerActivity.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModel;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModelImpl;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class VoucherModule {

  @Provides
  @PerActivity
  VoucherApplyModel providesVoucherApplyModel(TidyApiClient tidyApiClient) {
    return new VoucherApplyModelImpl(tidyApiClient);
  }

  @Provides
  @PerActivity
  VoucherApplyPresenter providesVoucherApplyPresenter(VoucherApplyModel model,
                                                      TidyAnalyticHandler tidyAnalyticHandler) {
    // The presenter depends on the VoucherApplyModel interface, so the model implementation is
    // chosen only by the method above.
    return new VoucherApplyPresenterImpl(model, tidyAnalyticHandler);
  }
}
