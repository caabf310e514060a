/*
 * Binds the spend-history presenter and model types. The presenter method takes its
 * SpendHistoryModel from the model method below, which needs only the API client. Dagger links
 * them by type, not by their order in the class.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryModel;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryModelImpl;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryPresenter;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class OrderHistoryModule {

  @Provides
  @PerActivity
  SpendHistoryPresenter provideOrderHistoryPresenter(SpendHistoryModel model,
                                                     UserFeedbackService userFeedbackService) {
    return new SpendHistoryPresenterImpl(model, userFeedbackService);
  }

  @Provides
  @PerActivity
  SpendHistoryModel provideOrderHistoryModel(TidyApiClient apiClient) {
    // Callers receive only the SpendHistoryModel interface, so the implementation can change here
    // without affecting the presenter binding.
    return new SpendHistoryModelImpl(apiClient);
  }
}
