/*
 * Declares the operations behind redeeming a promotion: checks for Facebook permission, payment
 * setup and GPS permission, the start, check-in, finish and abandon calls on a customer promotion,
 * and tracking the device's distance to a store. All results except hasGpsPermission come back
 * through callbacks rather than return values.
 */
package com.dradatix.tidy.presentation.promolist;

import android.location.Location;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.CustomerPromotion;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.presentation.BaseModel;

public interface PromotionRedeemModel extends BaseModel<PromotionRedeemPresenter, PromotionRedeemModel> {

    void checkFacebookPermission(AsyncResultCallback<Boolean> callback);

    void checkAstonConnected(AsyncResultCallback<UserQueryResponse.Me> callback);

    void checkPaymentMethodAvailable(AsyncResultCallback<Boolean> callback);

    void startConnectAstonFlow();

    void verifyPhoneNumber();

    void stopTrackingLocation();

    boolean hasGpsPermission();

    void requestGpsPermission(AsyncResultCallback<Boolean> callback);

    void startRedemption(String promoId, AsyncResultCallback<CustomerPromotion> callback);

    void doFacebookCheckinAction(String customerPromoId, Location location, AsyncCallback callback);

    void finishRedemption(String customerPromoId, AsyncResultCallback<CustomerPromotion> callback);

    void abandonRedemption(String customerPromoId);

    void startTrackingLocation(double lat, double lng, LocationUpdateListener listener);

    /**
     * Called each time a new device location arrives, with the distance to the tracked store point
     * and the location itself.
     */
    interface LocationUpdateListener {
        void onLocationUpdate(float distance, Location location);
    }
}
