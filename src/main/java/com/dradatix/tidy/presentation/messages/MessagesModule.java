/*
 * Builds the message center model and presenter; the presenter receives the model provided here
 * and the Context.
 */
package com.dradatix.tidy.presentation.messages;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.ioc.annotations.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Model and presenter of the message center, one of each per activity scope.
 */
@Module
@PerActivity
public class MessagesModule {

    /**
     * One model per activity scope, shared by every injection within that scope.
     */
    @Provides
    @PerActivity
    protected MessagesContract.Model provideModel(TidyApiClient tidyApiClient, Preferences preferences) {
        return new MessagesModel(tidyApiClient, preferences);
    }

    /**
     * The presenter gets the same scoped model that provideModel returns.
     */
    @Provides
    @PerActivity
    protected MessagesContract.Presenter providePresenter(MessagesContract.Model model, Context context) {
        return new MessagesPresenter(model, context);
    }
}
