package com.dradatix.tidy.domain.interfaces;

/**
 * Unbound listeners stay attached to the shared emitter until removed one by one.
 */
public interface AstonClubEventClient extends AstonClubEventEmitter {
    void addUnboundListener(AstonClubEventEmitter.Listener listener);
    void removeUnboundListener(AstonClubEventEmitter.Listener listener);
    AstonClubEventEmitter getEmitter();
}
