package com.dradatix.tidy.domain.event;

/**
 * Publishes events to the subscribers bound to it.
 */
public interface EventBus {
    void publish(Object event);
    void bind(Object subscriber);
    void unbind(Object subscriber);
}
