/*
 * Builds the AstonClub REST client and WebSocket event emitter from the configuration, user agent,
 * preferences and token source given to the constructor. Each call returns a new instance and
 * reads the access token at that moment, wrapping it in a StaticTokenProvider. A client or emitter
 * therefore keeps the token it was created with. After the token changes, callers must ask the
 * factory again to get one that uses the new token.
 */
package com.dradatix.tidy.app;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubEventEmitter;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.infrastructure.AstonClubRESTClient;
import com.dradatix.tidy.infrastructure.AstonClubWebSocketsEventClient;

public class AstonClubClientRESTWebSocketsFactory implements AstonClubClientFactory {

    private TidyApplication mApplication;
    private TidyConfiguration mTidyConfiguration;
    private AstonClubTokenProvider mTokenProvider;
    private UserAgentProvider mUserAgentProvider;
    private Preferences mPreferences;

    public AstonClubClientRESTWebSocketsFactory(TidyApplication application,
                                                TidyConfiguration tidyConfiguration,
                                                AstonClubTokenProvider tokenProvider,
                                                UserAgentProvider userAgentProvider,
                                                Preferences preferences) {
        mApplication = application;
        mTidyConfiguration = tidyConfiguration;
        mTokenProvider = tokenProvider;
        mUserAgentProvider = userAgentProvider;
        mPreferences = preferences;
    }

    @Override
    public AstonClubClient getClient() {
        return new AstonClubRESTClient(
                mApplication,
                new StaticTokenProvider(mTokenProvider.getAstonClubAccessToken()),
                mTidyConfiguration.getAstonRootUri(), mTidyConfiguration.getAstonClientId(),
                mUserAgentProvider, mPreferences);
    }

    @Override
    public AstonClubEventEmitter getEventEmitter() {
        // Uses the WebSocket URI, not the REST root URI and client id that getClient uses.
        return new AstonClubWebSocketsEventClient(
                new StaticTokenProvider(mTokenProvider.getAstonClubAccessToken()),
                mTidyConfiguration.getAstonWsUri());
    }

    /**
     * Returns the same token string on every call. As an inner class, each instance also holds a
     * reference to the enclosing factory.
     */
    public class StaticTokenProvider implements AstonClubTokenProvider {
        private final String mToken;

        public StaticTokenProvider(String token) {
            mToken = token;
        }

        @Override
        public String getAstonClubAccessToken() {
            return mToken;
        }
    }
}
