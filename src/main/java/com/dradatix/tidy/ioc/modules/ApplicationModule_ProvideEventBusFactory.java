/*
 * Supplies the EventBus to the Dagger graph by handing each get() to the module's provideEventBus
 * and rejecting a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.event.EventBus;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEventBusFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus provided = module.provideEventBus();
    // A null from the module fails here with a NullPointerException instead of being injected,
    // because the provides method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(ApplicationModule module) {
    return new ApplicationModule_ProvideEventBusFactory(module);
  }
}
