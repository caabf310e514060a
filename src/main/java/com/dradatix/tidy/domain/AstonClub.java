/*
 * Aston Club integration: install check, check-in, and asynchronous retrieval of a detail string.
 */
package com.dradatix.tidy.domain;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public interface AstonClub {
    boolean isAstonClubInstalled();
    void doAstonClubCheckIn();
    void requestAstonClubDetails(AsyncResultCallback<String> listener);
}
