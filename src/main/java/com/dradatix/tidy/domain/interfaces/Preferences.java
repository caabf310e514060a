/*
 * Persistent app settings and session state: login and tutorial flags, the session id and key
 * pair, default card, location, push token, cache freshness, Aston token and hands-free options.
 * Authenticator writes the session id and key after a password login. It treats the existence of
 * both as being authenticated.
 */
package com.dradatix.tidy.domain.interfaces;

public interface Preferences {
    boolean isLogged();
    boolean hasRunTutorial();
    void setHasRunTutorial(boolean run);
    boolean hasActiveCheckIn();
    void setHasActiveCheckIn(boolean hasActiveCheckIn);
    boolean hasMultipleLocations();
    void setHasMultipleLocations(boolean hasMultipleLocations);

    String getSessionId();
    void setSessionId(String sessionId);
    /**
     * Existence checks let callers test for a session value without reading it.
     */
    boolean sessionIdExists();
    void clearSessionId();

    String getSessionKey();
    void setSessionKey(String sessionKey);
    boolean sessionKeyExists();
    void clearSessionKey();

    String getDefaultCardId();
    void setDefaultCardId(String cardId);

    String getLocationId();
    void setLocationId(String locationId);
    boolean isLocationExpired();

    void setLastViewMessageTimestamp(long date);
    long getLastViewMessageTimestamp();

    String getGcmToken();
    void setGcmToken(String token);

    boolean isCacheExpired();
    void setCacheRefreshed();

    String getAstonToken();
    void setAstonToken(String token);

    void clearAllUser();
    void clearAll();

    void setHandsFree(boolean isHandsFree);
    boolean isHandsFreeEnabled();

    void setLastMerchantIdInHandsFree(String merchantId);
    String getLastMerchantIdInHandsFree();

    void setMerchantLimit(boolean hasMerchantLimit);
    boolean hasMerchantLimit();
}
