/*
 * Declares the model behind the card list presenter. It fetches cards, merchant locations with
 * spend context, points and credits, and spend options. It also resends the verification email,
 * picks the nearest location and records that the tutorial ran. Card, Barcode and Action are plain
 * holders whose fields match the selection requested by the cards query in CardListModelImpl.
 */
package com.dradatix.tidy.presentation.promolist;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.domain.models.data.query.SpendOptionsQueryResult;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.presentation.BaseModel;

import java.util.List;

public interface CardListModel extends BaseModel<CardListPresenter, CardListModel> {
    /**
     * When forceRefresh is true, CardListModelImpl discards its cached list before deciding
     * whether to query.
     */
    void getCards(AsyncResultCallback<List<Card>> callback, boolean forceRefresh);

    void getLocationsAndSpendContext(AsyncResultCallback<MerchantQueryResponse> callback);

    void resendVerificationEmail(AsyncCallback callback);

    void getPointsAndCredits(AsyncResultCallback<UserQueryResponse> callback);

    void autoSelectClosestLocation(List<MerchantQueryResponse.Location> locations, AsyncResultCallback<MerchantQueryResponse.Location> callback);

    void getSpendOptions(AsyncResultCallback<SpendOptionsQueryResult> callback);

    void setTutorialRun();

    class Card {
        public String title;
        public String details;
        public String badgeText;
        public String iconUrl;
        public String imageUrl;
        public Barcode barcode;
        public Action action;
        public String displayType;
    }

    class Barcode {
        public String code;
        public String label;
        public String type;
    }

    class Action {
        public String type;
        public String arg;
        public String[] requirements;
        public String buttonText;
    }

    enum Mode {
        CONNECT, SPEND, ACTIVE
    }
}
