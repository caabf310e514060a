/*
 * Declares how Dagger builds the card-list and promotion-redeem presenters and models for an
 * activity. Each @Provides method receives its dependencies as parameters and constructs the
 * matching Impl class. The presenter methods take the model interfaces as parameters, so the
 * component must resolve a model before it can build the presenter that uses it. @PerActivity on
 * the methods lets a scoped component keep one instance of each per scope instead of calling the
 * method again.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.promolist.CardListModel;
import com.dradatix.tidy.presentation.promolist.CardListModelImpl;
import com.dradatix.tidy.presentation.promolist.CardListPresenter;
import com.dradatix.tidy.presentation.promolist.CardListPresenterImpl;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemModel;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemModelImpl;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemPresenter;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemPresenterImpl;
import com.dradatix.tidy.provider.LocationProvider;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class CardListModule {

    /**
     * A no-argument constructor lets Dagger create this module itself when the component builder
     * is not given one.
     */
    public CardListModule() {
    }

    @Provides
    @PerActivity
    protected CardListPresenter provideCardListPresenter(CardListModel model, UserFeedbackService userFeedbackService,
            EventBus eventBus, Navigator navigator, Preferences preferences, TidyActivity tidyActivity) {
        return new CardListPresenterImpl(model, userFeedbackService, eventBus, navigator, preferences, tidyActivity);
    }

    @Provides
    @PerActivity
    protected CardListModel provideCardListModel(TidyApiClient tidyApiClient, Preferences preferences, CurrentLocationProvider currentLocationProvider) {
        return new CardListModelImpl(tidyApiClient, preferences, currentLocationProvider);
    }

    @Provides
    @PerActivity
    protected PromotionRedeemPresenter providePromotionRedeemPresenter(PromotionRedeemModel model, TidyAnalyticHandler tidyAnalyticHandler) {
        return new PromotionRedeemPresenterImpl(model, tidyAnalyticHandler);
    }

    @Provides
    @PerActivity
    protected PromotionRedeemModel providePromotionRedeemModel(Activity activity, Facebook facebook, Navigator navigator,
            LocationProvider locationProvider,
            UserFeedbackService userFeedbackService, TidyApiClient tidyApiClient, Preferences preferences, UserConnectServiceProvider connectServiceProvider) {
        return new PromotionRedeemModelImpl(activity, facebook, navigator, locationProvider, userFeedbackService, tidyApiClient, preferences, connectServiceProvider);
    }
}
