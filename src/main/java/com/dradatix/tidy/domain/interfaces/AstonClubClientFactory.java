/*
 * Supplies the Aston Club client and the emitter for its events.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AstonClubClientFactory {
    AstonClubClient getClient();
    AstonClubEventEmitter getEventEmitter();
}
