/*
 * Implements the app's Preferences interface over the TidyPreferences_ store: getters read one key
 * each, and most setters write one key through a fresh editor and apply it. On top of that it
 * keeps two expiry times. setLocationId stamps locationExpires one hour ahead and
 * setCacheRefreshed stamps cacheExpires one day ahead, and the expiry checks compare these with
 * the wall clock, treating a stored 0 as expired. clearAllUser resets the session fields, and
 * clearAll also resets the multiple-locations flag.
 */
package com.dradatix.tidy.util;

import com.dradatix.tidy.domain.interfaces.Preferences;

import java.util.Date;

public class PreferencesImpl implements Preferences {
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private static final long ONE_HOUR = 3600000;
    /**
     * One day in milliseconds: 24 × 3600000.
     */
    private static final long ONE_DAY = 86400000;
    private TidyPreferences_ preferences;

    public PreferencesImpl(TidyPreferences_ preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getSessionId() {
        return preferences.sessionId().get();
    }

    @Override
    public String getSessionKey() {
        return preferences.sessionKey().get();
    }

    @Override
    public String getAstonToken() {
        return preferences.astonToken().get();
    }

    @Override
    public long getLastViewMessageTimestamp() {
        return preferences.lastViewMessageTimestamp().get();
    }

    @Override
    public String getLocationId() {
        return preferences.locationId().get();
    }

    @Override
    public String getGcmToken() {
        return preferences.gcmToken().get();
    }

    @Override
    public String getDefaultCardId() {
        return preferences.defaultCardId().get();
    }

    @Override
    public boolean hasMultipleLocations() {
        return preferences.multipleLocations().get();
    }

    @Override
    public boolean isLocationExpired() {
        long expires = preferences.locationExpires().get();
        // 0 is the store's default, so a location never set counts as expired.
        if (expires == 0) { return true; }

        long now = new Date().getTime();
        // The comparison is strict. After a set at time t, expiry is t + 3600000; a check at that
        // exact millisecond returns false, and one at t + 3600001 returns true.
        return (now > expires);
    }

    @Override
    public boolean hasActiveCheckIn() {
        return preferences.hasActiveCheckIn().get();
    }

    @Override
    public boolean hasRunTutorial() {
        return preferences.hasRunTutorial().get();
    }

    @Override
    public boolean hasMerchantLimit() {
        return preferences.hasMerchantLimit().get();
    }

    @Override
    public boolean isLogged() {
        // The store returns "" for an absent sessionId, so a missing or empty id both read as
        // logged out.
        return     getSessionId() != null
                && !getSessionId().equals("");
    }

    @Override
    public boolean isCacheExpired() {
        long expires = preferences.cacheExpires().get();
        // As with the location, a cache that was never refreshed reads 0 and counts as expired.
        if (expires == 0) { return true; }

        long now = new Date().getTime();
        return (now > expires);
    }

    @Override
    public void setSessionId(String sessionId) {
        preferences.edit().sessionId().put(sessionId).apply();
    }

    @Override
    public void setSessionKey(String sessionKey) {
        preferences.edit().sessionKey().put(sessionKey).apply();
    }

    @Override
    public void setAstonToken(String token) {
        preferences.edit().astonToken().put(token).apply();
    }

    @Override
    public void setLastViewMessageTimestamp(long timestamp) {
        preferences.edit().lastViewMessageTimestamp().put(timestamp).apply();
    }

    @Override
    public void setHasMultipleLocations(boolean hasOne) {
        preferences.edit().multipleLocations().put(hasOne).apply();
    }

    @Override
    public void setLocationId(String locationId) {
        preferences.edit().locationId().put(locationId).apply();
        // Every new location id, null included, restarts the one-hour window from the current
        // time.
        long oneHourAway = ONE_HOUR + new Date().getTime();
        // A separate editor and apply from the id write, so the two keys are written one after the
        // other.
        preferences.edit().locationExpires().put(oneHourAway).apply();
    }

    @Override
    public void setHasActiveCheckIn(boolean hasActiveCheckIn) {
        preferences.edit().hasActiveCheckIn().put(hasActiveCheckIn).apply();
    }

    @Override
    public void setHasRunTutorial(boolean hasRunTutorial) {
        preferences.edit().hasRunTutorial().put(hasRunTutorial).apply();
    }

    @Override
    public void setMerchantLimit(boolean isSet) {
        preferences.edit().hasMerchantLimit().put(isSet).apply();
    }

    @Override
    public void setGcmToken(String gcmToken) {
        preferences.edit().gcmToken().put(gcmToken).apply();
    }

    @Override
    public void setDefaultCardId(String cardId) {
        preferences.edit().defaultCardId().put(cardId).apply();
    }

    @Override
    public void setCacheRefreshed() {
        // The cache stays valid for 86400000 ms after each refresh.
        long oneDayAway = ONE_DAY + new Date().getTime();
        preferences.edit().cacheExpires().put(oneDayAway).apply();
    }

    @Override
    public boolean sessionIdExists() {
        // Tells an absent key apart from a stored empty string, which getSessionId cannot, since
        // both come back as "".
        return preferences.sessionId().exists();
    }

    @Override
    public boolean sessionKeyExists() {
        return preferences.sessionKey().exists();
    }

    @Override
    public void clearSessionId() {
        // Removes the key, so sessionIdExists turns false and reads fall back to "".
        preferences.sessionId().remove();
    }

    @Override
    public void clearSessionKey() {
        preferences.sessionKey().remove();
    }

    @Override
    public void clearAllUser() {
        clearSessionId();
        clearSessionKey();
        // Card id, GCM token and Aston token are overwritten with null rather than removed.
        setDefaultCardId(null);
        setGcmToken(null);
        setAstonToken(null);
        setHasRunTutorial(false);
        // setLocationId moves locationExpires to one hour from now, so it is removed after, and
        // the cleared location counts as expired.
        setLocationId(null);
        preferences.locationExpires().remove();
        setHasActiveCheckIn(false);
    }

    @Override
    public void clearAll() {
        // Adds a reset of multipleLocations; handFree, currentMerchantId, cacheExpires,
        // lastViewMessageTimestamp, hasMerchantLimit and isPushNotificationsEnabled keep their
        // values.
        clearAllUser();
        setHasMultipleLocations(false);
    }

    @Override
    public boolean isHandsFreeEnabled() {
        // The store key is named handFree, not handsFree.
        return preferences.handFree().get();
    }

    @Override
    public void setHandsFree(boolean isOpen) {
        preferences.edit().handFree().put(isOpen).apply();
    }

    @Override
    public void setLastMerchantIdInHandsFree(String merchantId) {
        // Stored under the currentMerchantId key.
        preferences.edit().currentMerchantId().put(merchantId).apply();
    }

    @Override
    public String getLastMerchantIdInHandsFree() {

        return preferences.currentMerchantId().get();
    }
}
