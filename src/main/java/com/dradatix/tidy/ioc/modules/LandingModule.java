/*
 * Supplies Dagger with the landing screen's presenter and model. provideModel builds a
 * LandingModelImpl from preferences, the activity, the API client, the authenticator, the
 * notification receiver and the connect service. providePresenter then takes that model together
 * with feedback, navigation, preferences and a zone monitor. Both bindings are @PerActivity, so a
 * scoped component reuses one instance of each.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.landing.LandingModel;
import com.dradatix.tidy.presentation.landing.LandingModelImpl;
import com.dradatix.tidy.presentation.landing.LandingPresenter;
import com.dradatix.tidy.presentation.landing.LandingPresenterImpl;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class LandingModule {

    @Provides
    @PerActivity
    protected LandingPresenter providePresenter(LandingModel model, UserFeedbackService userFeedbackService, Navigator navigator, Preferences preferences, ZoneMonitor zoneMonitor) {
        return new LandingPresenterImpl(model, userFeedbackService, navigator, preferences, zoneMonitor);
    }

    @Provides
    @PerActivity
    protected LandingModel provideModel(Preferences preferences, Activity context, TidyApiClient tidyApiClient, Authenticator authenticator, NotificationReceiver notificationReceiver, UserConnectServiceProvider userConnectServiceProvider) {
        return new LandingModelImpl(preferences, context, tidyApiClient, authenticator, notificationReceiver, userConnectServiceProvider);
    }
}
