/*
 * Wraps CardListModule.provideCardListPresenter as a Dagger Factory. The constructor stores the
 * module and six providers: model, user feedback, event bus, navigator, preferences and activity.
 * Each get() resolves all six in that order and hands them to the module. A null result is turned
 * into an exception. The factory itself never caches the presenter it returns.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.promolist.CardListModel;
import com.dradatix.tidy.presentation.promolist.CardListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListModule_ProvideCardListPresenterFactory implements Factory<CardListPresenter> {
  private final CardListModule module;
  private final Provider<CardListModel> modelProvider;
  private final Provider<UserFeedbackService> userFeedbackProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<TidyActivity> activityProvider;

  public CardListModule_ProvideCardListPresenterFactory(
      CardListModule module,
      Provider<CardListModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TidyActivity> activityProvider) { 
    // Assertions must be enabled for these to catch a null; otherwise the null is stored and the
    // failure moves to get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackProvider != null;
    this.userFeedbackProvider = userFeedbackProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CardListPresenter get() {  
    // Resolving modelProvider first means a model may be built before the other dependencies are
    // fetched, depending on that provider's scope; the arguments are read left to right in the
    // module method's order.
    CardListPresenter result = module.provideCardListPresenter(modelProvider.get(), userFeedbackProvider.get(), eventBusProvider.get(), navigatorProvider.get(), preferencesProvider.get(), activityProvider.get());
    // Null from the module is not passed through; the caller gets an exception instead.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static wrapper that builds the factory and exposes only the Factory interface.
   */
  public static Factory<CardListPresenter> create(
      CardListModule module,
      Provider<CardListModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TidyActivity> activityProvider) {  
    return new CardListModule_ProvideCardListPresenterFactory(module, modelProvider, userFeedbackProvider, eventBusProvider, navigatorProvider, preferencesProvider, activityProvider);
  }
}
