package com.dradatix.tidy.util;

/**
 * Names the preference keys and their value types, which TidyPreferences_ mirrors as typed read
 * accessors and as editor accessors of the same names.
 */
public interface TidyPreferences {
    boolean isPushNotificationsEnabled();
    boolean multipleLocations();
    String sessionKey();
    String astonToken();
    String sessionId();
    String locationId();
    boolean hasActiveCheckIn();
    boolean hasRunTutorial();
    long locationExpires();
    long cacheExpires();
    long lastViewMessageTimestamp();
    String gcmToken();
    boolean handFree();
    boolean hasMerchantLimit();
    String currentMerchantId();
    String defaultCardId();
}
