/*
 * Registers listeners for Aston Club events. Transaction and check-in events arrive on separate
 * callbacks, each with its event name.
 */
package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.models.astonclub.AstonClubEvent;
import com.dradatix.tidy.domain.models.astonclub.TransactionEvent;

public interface AstonClubEventEmitter {
    void addListener(Listener listener);
    void removeListener(Listener listener);

    interface Listener {
        void onTransactionEvent(String eventName, TransactionEvent event);
        void onCheckinEvent(String eventName, AstonClubEvent event);
    }
}
