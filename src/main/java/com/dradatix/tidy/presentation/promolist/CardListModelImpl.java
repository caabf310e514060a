/*
 * Implements the card list model by building a query string for TidyApiClient and passing the
 * caller's callback through, with location ids read from Preferences. getCards builds its query
 * through CardsQueryResult, which escapes the stored location id before inlining it. It also wraps
 * the callback so a null listener is tolerated on completion. Choosing the nearest location is
 * delegated to ClosestMerchantLocationHelper with the injected location provider.
 */
package com.dradatix.tidy.presentation.promolist;

import com.dradatix.tidy.domain.async.AsyncResultPassthroughListener;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.domain.models.data.query.SpendOptionsQueryResult;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.util.ClosestMerchantLocationHelper;

import java.util.List;

public class CardListModelImpl implements CardListModel{

    private static final String TAG = CardListModelImpl.class.getName();

    private final TidyApiClient mApiClient;
    private final Preferences mPreferences;
    private CurrentLocationProvider mLocationProvider;

    /**
     * Card cache; getCards answers from it synchronously whenever it is non-null, and forceRefresh
     * resets it to null.
     */
    private List<CardListModel.Card> mCards;

    public CardListModelImpl(TidyApiClient apiClient, Preferences preferences, CurrentLocationProvider locationProvider) {
        mApiClient = apiClient;
        mPreferences = preferences;
        mLocationProvider = locationProvider;
    }

    @Override
    public synchronized void getCards(final AsyncResultCallback<List<Card>> listener, boolean forceRefresh) {
        if (forceRefresh) mCards = null;
        if (mCards != null) {
            listener.onSuccess(mCards);
        } else {
            String locationId = mPreferences.getLocationId();
            // An empty stored id means no location is chosen, so the query gets a literal null
            // argument instead of an empty string.
            if (locationId.equals("")) {
                locationId = null;
            }
            mApiClient.executeQuery(
                    CardsQueryResult.createQuery(locationId),
                    CardsQueryResult.class,
                    new AsyncResultCallback<CardsQueryResult>() {
                        @Override
                        public void onFail(Exception ex) {
                            if (listener != null)
                                listener.onFail(ex);
                        }

                        @Override
                        public void onSuccess(CardsQueryResult result) {
                            // The parsed list goes straight to the listener; it is not stored in
                            // mCards here.
                            if (listener != null)
                                listener.onSuccess(result.cards);
                        }
                    }
            );
        }
    }


    /**
     * Target type for parsing the cards response; its cards field receives the Card list.
     */
    public static class CardsQueryResult {
        public List<CardListModel.Card> cards;

        public static String createQuery(String locationId) {
            // Example: id abc yields cards(location: "abc"), while a null id yields
            // cards(location: null) with no quotes.
            return String.format(
                    "{ cards(location: %1$s) " +
                            " { title details badgeText iconUrl imageUrl barcode { code label type } displayType action { type arg requirements buttonText } } }",
                    locationId == null ? "null" : "\"" + escape(locationId) + "\""
            );
        }

        // Escapes backslashes and quotes so the id stays inside its string literal
        private static String escape(String value) {
            // Backslashes are doubled first, because the reverse order would double the
            // backslashes added before quotes. Example: a"b becomes a\"b, and a\ becomes a\\.
            return value.replace("\\", "\\\\").replace("\"", "\\\"");
        }
    }

    @Override
    public void resendVerificationEmail(AsyncCallback callback) {
        mApiClient.resendVerification(callback);
    }

    @Override
    public void autoSelectClosestLocation(List<MerchantQueryResponse.Location> locations, final AsyncResultCallback<MerchantQueryResponse.Location> callback) {
        // The passthrough listener wraps callback, onSuccess forwards the chosen location
        // unchanged, and execute starts the search.
        new ClosestMerchantLocationHelper(mLocationProvider, locations, new AsyncResultPassthroughListener<MerchantQueryResponse.Location>(callback) {
            @Override
            public void onSuccess(MerchantQueryResponse.Location result) {
                callback.onSuccess(result);
            }
        }).execute();
    }

    @Override
    public void getLocationsAndSpendContext(AsyncResultCallback<MerchantQueryResponse> callback) {
        mApiClient.executeQuery(
                MerchantQueryResponse.createLocationsAndSpendContextQuery(),
                MerchantQueryResponse.class,
                callback
        );
    }

    @Override
    public void getPointsAndCredits(AsyncResultCallback<UserQueryResponse> callback) {
        mApiClient.executeQuery(
                UserQueryResponse.createCreditsPointsQuery(mPreferences.getLocationId()),
                UserQueryResponse.class,
                callback
        );
    }

    @Override
    public void getSpendOptions(AsyncResultCallback<SpendOptionsQueryResult> callback) {
        mApiClient.executeQuery(
                SpendOptionsQueryResult.createQuery(mPreferences.getLocationId()),
                SpendOptionsQueryResult.class,
                callback
        );
    }

    @Override
    public void setTutorialRun() {
        // Stores the tutorial flag in Preferences, so it outlives this model instance.
        mPreferences.setHasRunTutorial(true);
    }

}
