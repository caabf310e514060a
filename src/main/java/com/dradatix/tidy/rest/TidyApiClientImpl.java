/*
 * Implements the Tidy API client over two transports: most calls go through a Retrofit interface
 * built on first use, while getCustomer, the synchronous claim, performAction and sendFeedback go
 * through the injected rest client. Retrofit callbacks are wrapped in ApiCallback subclasses that
 * turn a RetrofitError into a TidyApiException and hand the result or error to the caller's
 * AsyncCallback or AsyncResultCallback. GraphQL queries instead parse their data with a Gson built
 * on first use and map errors through mapError. Both error paths send the user to the landing
 * screen on a 401.
 */
package com.dradatix.tidy.rest;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatix.tidy.domain.exceptions.TidyApiException;
import com.dradatix.tidy.domain.exceptions.TidyError;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.models.CustomerPromotion;
import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddGcmTokenRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.CommentRequest;
import com.dradatix.tidy.domain.models.tidyapi.IncludeLocationRequest;
import com.dradatix.tidy.domain.models.tidyapi.PasswordLoginDetails;
import com.dradatix.tidy.domain.models.tidyapi.PasswordResetRequest;
import com.dradatix.tidy.domain.models.tidyapi.PhotoUpload;
import com.dradatix.tidy.domain.models.tidyapi.VoucherApplyRequest;
import com.dradatix.tidy.domain.util.TidyDate;
import com.dradatix.tidy.infrastructure.gson.ConcreteImplementationAdapter;
import com.dradatix.tidy.infrastructure.gson.DateAdapter;
import com.dradatix.tidy.infrastructure.models.CustomerPromotionImpl;
import com.dradatix.tidy.infrastructure.models.ErrorResponse;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApi;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;

import dagger.Lazy;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Interaction with Tidy API using REST calls
 */
public class TidyApiClientImpl implements TidyApiClient {

    private static final String TAG = TidyApiClientImpl.class.getSimpleName();

    private TidyRestClient client;

    /**
     * Lazy so the Retrofit factory is not obtained until the first API call; see getApi.
     */
    private final Lazy<TidyRetrofitApiFactory> mApiFactoryLazy;
    private final TidyConfiguration mConfiguration;
    private final Preferences mPreferences;
    private final UserAgentProvider mUserAgentProvider;
    /**
     * Null until getApi first builds it, then reused for every call.
     */
    private TidyRetrofitApi mApi ;
    private Gson mGson;
    /**
     * Used on 401 responses to reset navigation to the landing screen.
     */
    private Navigator mNavigator;

    /**
     * Lets a caller typed on an interface receive a Retrofit result typed on a concrete class;
     * since TResponseImpl extends TResponse, the response is handed on as is. The promotion calls
     * use it with CustomerPromotion as the caller's type.
     */
    public class ApiInterfaceAsyncPassthroughCallback<TResponse, TResponseImpl extends TResponse> extends ApiCallback<TResponseImpl> {

        private AsyncResultCallback<TResponse> mInner;

        public ApiInterfaceAsyncPassthroughCallback(AsyncResultCallback<TResponse> inner) {
            mInner = inner;
        }

        @Override
        public void onApiSuccess(TResponseImpl response) {
            mInner.onSuccess(response);
        }

        @Override
        public void onApiError(TidyApiException error) {
            mInner.onFail(error);
        }
    }

    /**
     * Drops the response body and reports only completion, for calls whose caller needs no result.
     */
    public class ApiAsyncPassthroughCallback<TResponse> extends ApiCallback<TResponse> implements Callback<TResponse> {

        private AsyncCallback mInner;

        public ApiAsyncPassthroughCallback(AsyncCallback inner) {
            mInner = inner;
        }

        @Override
        public void onApiSuccess(TResponse response) {
            mInner.onSuccess();
        }

        @Override
        public void onApiError(TidyApiException error) {
            mInner.onFail(error);
        }
    }

    /**
     * Hands the parsed response body to the caller unchanged.
     */
    public class ApiAsyncResultPassthroughCallback<TResponse> extends ApiCallback<TResponse> implements Callback<TResponse> {

        private AsyncResultCallback<TResponse> mInner;

        public ApiAsyncResultPassthroughCallback(AsyncResultCallback<TResponse> inner) {
            mInner = inner;
        }

        @Override
        public void onApiSuccess(TResponse response) {
            mInner.onSuccess(response);
        }

        @Override
        public void onApiError(TidyApiException error) {
            mInner.onFail(error);
        }
    }

    /**
     * Base of the Retrofit callbacks here: success forwards the parsed body, and failure first
     * converts the RetrofitError with processError. It is a non-static inner class because
     * processError uses the outer mNavigator.
     */
    public abstract class ApiCallback<TResponse> implements Callback<TResponse> {

        public abstract void onApiSuccess(TResponse result);
        public abstract void onApiError(TidyApiException error);

        @Override
        public void success(TResponse result, Response response) {
            onApiSuccess(result);
        }

        @Override
        public void failure(RetrofitError error) {
            onApiError(processError(error));
        }

        /**
         * Chooses the exception by HTTP status. No response gives a generic message without
         * status; 401 resets navigation and gives an empty message with the status; any other
         * status below 400 gives a generic message with the status; 400 and above try to read the
         * body as TidyError. If that read throws, the message includes the parse error but no
         * status, so a 500 with a malformed body yields an invalid-response message carrying the
         * parser's text.
         */
        private TidyApiException processError(RetrofitError e) {
            TidyApiException exception;
            Response response = e.getResponse();

            if (response == null) {
                exception = new TidyApiException("An error occurred - no response");
            } else {
                int status = response.getStatus();

                // The navigation runs inside error handling, so a 401 from any call resets the
                // screen stack before the caller's onFail runs.
                if (status == 401) {
                    mNavigator.goToLandingAndResetHistory();
                    exception = new TidyApiException("", status);
                } else if (status < 400) {
                    exception = new TidyApiException("An error occurred", status);
                } else {
                    try {
                        TidyError errorResponse = (TidyError) e.getBodyAs(TidyError.class);
                        exception = new TidyApiException(errorResponse, status);
                    } catch (Exception ex) {
                        exception = new TidyApiException("An error occurred - invalid response: " + ex.getMessage());
                    }
                }
            }

            return exception;
        }
    }

    /**
     * Only stores dependencies; nothing network-related is built until the first call reaches
     * getApi.
     */
    public TidyApiClientImpl(TidyRestClient client, Lazy<TidyRetrofitApiFactory> apiFactoryLazy, TidyConfiguration configuration, final Preferences preferences, final UserAgentProvider userAgentProvider, Navigator navigator) {
        this.client = client;
        mApiFactoryLazy = apiFactoryLazy;
        mConfiguration = configuration;
        mPreferences = preferences;
        mUserAgentProvider = userAgentProvider;
        mNavigator = navigator;
    }


    /**
     * Built once from the configuration, preferences and user agent given to create on the first
     * call, then reused.
     */
    private TidyRetrofitApi getApi() {
        if (mApi == null) {
            mApi = mApiFactoryLazy.get().create(mConfiguration, mPreferences, mUserAgentProvider);
        }

        return mApi;
    }

    /**
     * Gson for GraphQL data: ISO 8601 date format plus a custom Date adapter, CustomerPromotion
     * values built as CustomerPromotionImpl, and nulls written out. Built once, then reused.
     */
    private Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder()
                    .setDateFormat(TidyDate.ISO8601FormatString())
                    .registerTypeAdapter(Date.class, new DateAdapter())
                    .registerTypeAdapter(CustomerPromotion.class, new ConcreteImplementationAdapter<>(CustomerPromotionImpl.class))
                    .serializeNulls()
                    .create();
        }

        return mGson;
    }

    /**
     * Wraps the message in a plain Exception rather than a TidyApiException, so GraphQL errors
     * carry no status or error type.
     */
    private Exception parseErrors(TidyRetrofitApi.GraphQLError[] errors) {
        return new Exception(getFirstMessage(errors));
    }

    /**
     * Only the first GraphQL error's message is kept, so errors [A, B] give A's message; a null or
     * empty array gives "Unknown error".
     */
    private String getFirstMessage(TidyRetrofitApi.GraphQLError[] errors) {
        if (errors == null || errors.length == 0) {
            return "Unknown error";
        }

        return errors[0].message;
    }

    /**
     * Sends the query text as a GraphQL request. On an HTTP success the errors field decides the
     * outcome, otherwise data is parsed into responseClass with getGson. HTTP failures go through
     * mapError instead of ApiCallback, which lets a 400 carrying a GraphQL error body report that
     * body's message.
     */
    @Override
    public <T> void executeQuery(String query, final Class<T> responseClass, final AsyncResultCallback<T> callback) {
        getApi().executeQuery(new TidyRetrofitApi.GraphQLQuery(query), new Callback<TidyRetrofitApi.GraphQLResponse>() {
            @Override
            public void success(TidyRetrofitApi.GraphQLResponse resp, Response response) {
                // A response with both data and errors counts as a failure; the data is not
                // parsed.
                if (resp.errors != null) {
                    callback.onFail(parseErrors(resp.errors));
                } else {
                    // Parsed with the custom Gson, so CustomerPromotion values inside the data
                    // become CustomerPromotionImpl.
                    T responseObj = getGson().fromJson(resp.data, responseClass);
                    callback.onSuccess(responseObj);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onFail(mapError(error));
            }
        });
    }

    @Override
    public void signup(Map<String, Object> details, final AsyncCallback callback) {
        getApi().signup(details, new ApiAsyncPassthroughCallback<>(callback));
    }

    @Override
    public void editProfile(Map<String, Object> details, final AsyncCallback callback) {
        getApi().editProfile(details, new ApiAsyncPassthroughCallback<>(callback));
    }

    @Override
    public void login(PasswordLoginDetails details, AsyncResultCallback<Auth> callback) {
        getApi().login(details, new ApiAsyncResultPassthroughCallback<>(callback));
    }

    @Override
    public void login(AuthRequest request, AsyncResultCallback<Auth> callback) {
        getApi().login(request, new ApiAsyncResultPassthroughCallback<Auth>(callback));
    }

    @Override
    public void resetPassword(String email, final AsyncCallback callback) {
        getApi().resetPassword(new PasswordResetRequest(email), new ApiAsyncPassthroughCallback<>(callback));
    }

    @Override
    public void resendVerification(AsyncCallback callback) {
        getApi().resendVerification(new Object(), new ApiAsyncPassthroughCallback<>(callback));
    }

    @Override
    public void getUploadUrl(AsyncResultCallback<PhotoUpload> callback) {
        getApi().getUploadUrl(new ApiAsyncResultPassthroughCallback<>(callback));
    }

    @Override
    public void applyVoucherCode(String voucherCode, AsyncResultCallback<VoucherResp> callback) {
        getApi().applyVoucherCode(voucherCode, new VoucherApplyRequest(voucherCode), new ApiAsyncResultPassthroughCallback<>(callback));
    }

    @Override
    public void addService(String customerId, AddServiceRequest request, AsyncCallback listener) {
        getApi().addService(customerId, request, new ApiCallback<Object>() {
            @Override
            public void onApiSuccess(Object o) {
                listener.onSuccess();
            }

            @Override
            public void onApiError(TidyApiException error) {
                //If alreadyconnected, treat as success
                if ("ALREADY_CONNECTED".equals(error.getErrorType())) {
                    listener.onSuccess();
                } else {
                    listener.onFail(error);
                }
            }
        });
    }

    @Override
    public void removeService(String customerId, String service, AsyncCallback listener) {
        getApi().removeService(customerId, service, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void v) {
                listener.onSuccess();
            }

            @Override
            public void onApiError(TidyApiException error) {
                listener.onFail(error);
            }
        });
    }

    /**
     * Returns true as soon as the request is handed to Retrofit, before any reply; the outcome is
     * only logged and never reported to the caller.
     */
    @Override
    public boolean addGcmToken(String token, String customerId) {
        getApi().addGcmToken(customerId, new AddGcmTokenRequest(token), new Callback<Object>() {
            @Override
            public void success(Object s, Response response) {
                Log.d(TAG, s == null ? "NULL" : s.toString());
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, error.getMessage());
            }
        });

        return true;
    }

    //region PROMOTION ACTIONS

    @Override
    public void startPromotion(String promotionId, String locationId, AsyncResultCallback<CustomerPromotion> listener) {
        // The location id is wrapped in a request object and sent with the promotion id; the same
        // pattern is used by abandon and finish.
        IncludeLocationRequest request = new IncludeLocationRequest();
        request.setLocationId(locationId);
        getApi().startPromotion(promotionId, request, new ApiInterfaceAsyncPassthroughCallback<>(listener));
    }

    @Override
    public void abandonPromotion(String customerPromoId, String locationId, AsyncCallback listener) {
        IncludeLocationRequest request = new IncludeLocationRequest();
        request.setLocationId(locationId);
        getApi().abandonPromotion(customerPromoId, request, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                listener.onSuccess();
            }

            @Override
            public void onApiError(TidyApiException error) {
                listener.onFail(error);
            }
        });
    }

    @Override
    public void finishPromotion(String customerPromoId, String locationId, AsyncResultCallback<CustomerPromotion> listener ) {
        IncludeLocationRequest request = new IncludeLocationRequest();
        request.setLocationId(locationId);
        getApi().finishPromotion(customerPromoId, request, new ApiInterfaceAsyncPassthroughCallback<>(listener));
    }

    @Override
    public void performPromotionAction(String customerPromoId, ActionRequest request, AsyncCallback listener) {
        getApi().promotionAction(customerPromoId, request, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                listener.onSuccess();
            }

            @Override
            public void onApiError(TidyApiException error) {
                listener.onFail(error);
            }
        });
    }

    //endregion


    //region INVENTORY ACTIONS
    @Override
    public void getInventory(AsyncResultCallback<List<InventoryItem>> callback) {
        getApi().getInventory(new ApiAsyncResultPassthroughCallback<>(callback));
    }

    @Override
    public void claimInventoryItem(String inventoryItemId, String locationId, AsyncCallback callback) {
        getApi().claimInventoryItem(new IncludeLocationRequest(locationId), inventoryItemId, new ApiAsyncPassthroughCallback<>(callback));
    }
    //endregion

    @Override
    public ResponseEntity<String> getCustomer() {
        // Unlike the Retrofit methods above, this and the next three methods run synchronously
        // through the rest client and return the server's response with its body as a String.
        return client.getCustomer();
    }

    @Override
    public ResponseEntity<String> claimInventoryItem(String inventoryItemId, String locationId) {
        return client.claimInventoryItem(new IncludeLocationRequest(locationId), inventoryItemId);
    }

    @Override
    public ResponseEntity<String> performAction(String customerPromoId, ActionRequest request) {
        return client.performAction(customerPromoId, request);
    }

    @Override
    public ResponseEntity<String> sendFeedback(String title, String text) {
        // CommentRequest takes the text first and the title second, the reverse of this method's
        // parameter order.
        CommentRequest request = new CommentRequest(text, title);
        return client.sendFeedback(request);
    }

    /**
     * Replaces the rest client's error handler with one that passes on only the error message;
     * with a null listener the handler does nothing. It affects only the rest client calls, not
     * the Retrofit ones.
     */
    @Override
    public void setErrorHandler(final TidyApiClient.Listener listener) {
        client.setRestErrorHandler(new TidyRestErrorHandler() {
            @Override
            public void onErrorResponseThrown(ErrorResponse response) {
                if (listener != null) {
                    listener.onErrorResponse(response.getMessage());
                }
            }
        });
    }

    /**
     * Mirrors processError for GraphQL queries, with one added case: a 400 whose body parses as a
     * GraphQLResponse becomes an Exception holding the first GraphQL error message, so errors
     * [{message: "Bad field"}] give "Bad field". A 400 with any other body sets nothing and
     * returns the RetrofitError itself.
     */
    private Exception mapError(RetrofitError e) {
        // Starting from e makes any branch that assigns nothing return the original RetrofitError.
        Exception exception = e;
        Response response = e.getResponse();

        if (response == null) {
            exception = new TidyApiException("An error occurred - no response");
        } else {
            int status = response.getStatus();

            if (status == 401) {
                mNavigator.goToLandingAndResetHistory();
                exception = new TidyApiException("", status);
            } else if (status < 400) {
                exception = new TidyApiException("An error occurred", status);
            } else if (status == 400) {
                Object errorResponse = e.getBody();
                if (errorResponse instanceof TidyRetrofitApi.GraphQLResponse) {
                    TidyRetrofitApi.GraphQLResponse resp = (TidyRetrofitApi.GraphQLResponse) errorResponse;
                    exception = parseErrors(resp.errors);
                }
            } else {
                try {
                    TidyError errorResponse = (TidyError) e.getBodyAs(TidyError.class);
                    exception = new TidyApiException(errorResponse, status);
                } catch (Exception ex) {
                    exception = new TidyApiException("An error occurred - invalid response: " + ex.getMessage());
                }
            }
        }

        return exception;
    }

}
