/*
 * Adapts Preferences to the AstonClubTokenProvider interface; nothing is cached here, so a token
 * written to preferences after construction is what the next caller receives.
 */
package com.dradatix.tidy.infrastructure;

import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;

/**
 * Reads the stored Aston Club token on every call.
 */
public class PreferencesAstonTokenProvider implements AstonClubTokenProvider {
    private final Preferences mPreferences;

    public PreferencesAstonTokenProvider(Preferences preferences) {
        mPreferences = preferences;
    }

    @Override
    public String getAstonClubAccessToken() {
        return mPreferences.getAstonToken();
    }
}
