/*
 * Builds the Retrofit implementation of TidyRetrofitApi. create() configures Gson for dates and
 * for the CustomerPromotion type and wraps it in a converter. It also attaches a
 * TidyRetrofitInterceptor built from the three given collaborators, so every request carries the
 * app's headers, and points all calls at the root URL given to the constructor.
 */
package com.dradatix.tidy.infrastructure.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.models.CustomerPromotion;
import com.dradatix.tidy.domain.util.TidyDate;
import com.dradatix.tidy.infrastructure.gson.ConcreteImplementationAdapter;
import com.dradatix.tidy.infrastructure.gson.DateAdapter;
import com.dradatix.tidy.infrastructure.models.CustomerPromotionImpl;

import java.util.Date;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class TidyRetrofitApiFactory {
    private String mRootUrl;

    public TidyRetrofitApiFactory(String rootUrl) {
        mRootUrl = rootUrl;
    }

    public TidyRetrofitApi create(TidyConfiguration tidyConfiguration, Preferences preferences, UserAgentProvider userAgentProvider) {
        // serializeNulls makes null fields go out as explicit JSON nulls instead of being dropped,
        // and this also covers null values in the Map bodies of signup and editProfile.
        Gson gson = new GsonBuilder().setDateFormat(TidyDate.ISO8601FormatString())
                .registerTypeAdapter(Date.class, new DateAdapter())
                .registerTypeAdapter(CustomerPromotion.class, new ConcreteImplementationAdapter<>(CustomerPromotionImpl.class)).serializeNulls().create();
        // BASIC logging records the method, URL, status and timing of each call, but not its
        // headers or bodies.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(mRootUrl)
                .setRequestInterceptor(new TidyRetrofitInterceptor(tidyConfiguration, preferences, userAgentProvider))
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        // Each call builds a fresh Gson and RestAdapter, so callers who want one shared instance
        // must keep the returned proxy.
        return restAdapter.create(TidyRetrofitApi.class);
    }
}
