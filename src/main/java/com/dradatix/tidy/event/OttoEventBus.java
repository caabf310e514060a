package com.dradatix.tidy.event;

import com.dradatix.tidy.domain.event.EventBus;
import com.squareup.otto.Bus;

/**
 * EventBus on an otto Bus, which expects every call on the main thread.
 */
public class OttoEventBus implements EventBus {
    private final Bus mBus = new Bus();

    @Override
    public void publish(Object event) {
        mBus.post(event);
    }

    @Override
    public void bind(Object subscriber) {
        mBus.register(subscriber);
    }

    @Override
    public void unbind(Object subscriber) {
        mBus.unregister(subscriber);
    }
}
