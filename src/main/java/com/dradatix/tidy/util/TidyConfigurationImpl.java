package com.dradatix.tidy.util;

import android.content.Context;

import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;

/**
 * Fixed values are returned on every call, but for the Aston roots, which system properties may
 * set. Nothing is read from the context or from preferences.
 */
public class TidyConfigurationImpl implements TidyConfiguration {
    private static Context getContext() {
        return TidyApplication.currentApplication();
    }

    @Override
    public String getAstonMerchantName() {
        return "Example Hotel";
    }

    @Override
    public String getTidyAppKey() {
        return "YOUR_TIDY_APP_KEY";
    }

    @Override
    public String getAstonRootUri() {
        return System.getProperty("aston.rest.url", "https://api.loyalty.example/v4");
    }

    @Override
    public String getAstonWsUri() {
        return System.getProperty("aston.ws.url", "wss://ws.loyalty.example/v4");
    }

    @Override
    public String getAstonPackageName() {
        return "com.dradatix.aston";
    }

    @Override
    public String getAstonClientId() {
        return "YOUR_CLIENT_ID";
    }
}
