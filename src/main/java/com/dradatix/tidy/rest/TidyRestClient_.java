/*
 * Sends the app's backend calls through one Spring RestTemplate and returns each response body as
 * a String. Each method builds its URL by appending a fixed path to rootUrl. It wraps any request
 * object in an HttpEntity so the Gson converter writes it as JSON, then calls exchange, filling
 * {name} placeholders from a map where the path has one. The constructor sets up the converters
 * and the interceptor before any call can run. With no error handler set, a NestedRuntimeException
 * is rethrown; once a handler is set, it is told of the failure and the method returns null, so
 * callers must check for null.
 */
package com.dradatix.tidy.rest;

import android.content.Context;

import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.CommentRequest;
import com.dradatix.tidy.domain.models.tidyapi.IncludeLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class TidyRestClient_
    implements TidyRestClient
{
    private RestTemplate restTemplate_ = new RestTemplate();
    private String rootUrl = System.getProperty("tidy.rest.url", "https://api.backend.example");
    private RestErrorHandler restErrorHandler_;

    public TidyRestClient_(Context context) {
        // new RestTemplate() starts with no converters: String reads the bodies, Gson writes the
        // request objects as JSON.
        restTemplate_.getMessageConverters().add(new StringHttpMessageConverter());
        restTemplate_.getMessageConverters().add(new GsonHttpMessageConverter());
        // A new list is set first, so the interceptor added next ends up as the only one on this
        // template.
        restTemplate_.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        // Every request from this template, including the login call, passes through this
        // interceptor before it is sent.
        restTemplate_.getInterceptors().add(TidyRestInterceptor_.getInstance_(context));
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate_;
    }

    @Override
    public void setRestErrorHandler(RestErrorHandler arg0) {
        // Each call reads this only when it fails, so it can be set or replaced at any time.
        // Setting it turns thrown failures into null results.
        restErrorHandler_ = arg0;
    }

    @Override
    public ResponseEntity<String> getMerchant() {
        ResponseEntity<String> responseEntity_;
        try {
            // No request entity is passed, so the GET has no body.
            responseEntity_ = restTemplate_.exchange(rootUrl.concat("/merchant"), HttpMethod.GET, null, String.class);
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            // The handler has already seen the failure; null tells the caller there is no response
            // to read.
            responseEntity_ = null;
        }
        return responseEntity_;
    }

    @Override
    public ResponseEntity<String> getCustomer() {
        ResponseEntity<String> responseEntity_;
        try {
            responseEntity_ = restTemplate_.exchange(rootUrl.concat("/customers/me"), HttpMethod.GET, null, String.class);
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            responseEntity_ = null;
        }
        return responseEntity_;
    }

    @Override
    public ResponseEntity<String> login(final AuthRequest request) {
        ResponseEntity<String> responseEntity_;
        try {
            HttpEntity<AuthRequest> requestEntity_ = new HttpEntity<AuthRequest>(request);
            // The Gson converter added in the constructor writes the AuthRequest into the body.
            responseEntity_ = restTemplate_.exchange(rootUrl.concat("/login"), HttpMethod.POST, requestEntity_, String.class);
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            responseEntity_ = null;
        }
        return responseEntity_;
    }

    @Override
    public ResponseEntity<String> claimInventoryItem(final IncludeLocationRequest request, final String inventoryItemId) {
        ResponseEntity<String> responseEntity_;
        try {
            HttpEntity<IncludeLocationRequest> requestEntity_ = new HttpEntity<IncludeLocationRequest>(request);
            Map<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("inventoryItemId", inventoryItemId);
            // RestTemplate expands {inventoryItemId} from the map and encodes the value, e.g. id
            // 42 gives rootUrl + /inventory/42/claim.
            responseEntity_ = restTemplate_.exchange(rootUrl.concat("/inventory/{inventoryItemId}/claim"), HttpMethod.POST, requestEntity_, String.class, urlVariables);
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            responseEntity_ = null;
        }
        return responseEntity_;
    }

    @Override
    public ResponseEntity<String> sendFeedback(final CommentRequest request) {
        ResponseEntity<String> responseEntity_;
        try {
            HttpEntity<CommentRequest> requestEntity_ = new HttpEntity<CommentRequest>(request);
            responseEntity_ = restTemplate_.exchange(rootUrl.concat("/comment"), HttpMethod.POST, requestEntity_, String.class);
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            responseEntity_ = null;
        }
        return responseEntity_;
    }

    @Override
    public ResponseEntity<String> performAction(final String customerPromoId, final ActionRequest request) {
        ResponseEntity<String> responseEntity_;
        try {
            HttpEntity<ActionRequest> requestEntity_ = new HttpEntity<ActionRequest>(request);
            Map<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("customerPromoId", customerPromoId);
            // Same expansion as the claim call: promo id 7 gives rootUrl +
            // /customerpromotions/7/action, with the ActionRequest as the JSON body.
            responseEntity_ = restTemplate_.exchange(rootUrl.concat("/customerpromotions/{customerPromoId}/action"), HttpMethod.POST, requestEntity_, String.class, urlVariables);
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            responseEntity_ = null;
        }
        return responseEntity_;
    }

}
