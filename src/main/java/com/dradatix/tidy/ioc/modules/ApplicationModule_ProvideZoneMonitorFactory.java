/*
 * Builds a ZoneMonitor from a Context and an EventBus. get() resolves both through their
 * providers, Context first and then EventBus, hands them to the module's provideZoneMonitor and
 * returns the result, throwing if it is null.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideZoneMonitorFactory implements Factory<ZoneMonitor> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the EventBus argument; the monitor gets whatever bus this provider yields, so whether
   * monitors share one bus depends on the provider's scoping.
   */
  private final Provider<EventBus> eventBusProvider;

  public ApplicationModule_ProvideZoneMonitorFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ZoneMonitor get() {
    ZoneMonitor provided = module.provideZoneMonitor(contextProvider.get(), eventBusProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ZoneMonitor> create(ApplicationModule module, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    return new ApplicationModule_ProvideZoneMonitorFactory(module, contextProvider, eventBusProvider);
  }
}
