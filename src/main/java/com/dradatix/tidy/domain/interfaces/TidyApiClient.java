/*
 * Client for the Tidy backend API, covering login and signup, promotions, vouchers, inventory,
 * feedback, profile, services and push tokens. Most calls report through AsyncCallback or
 * AsyncResultCallback listeners. sendFeedback, claimInventoryItem, getCustomer and performAction
 * instead return a Spring ResponseEntity, and addGcmToken returns a boolean. Error messages can
 * also be routed to a Listener set through setErrorHandler.
 */
package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.models.CustomerPromotion;
import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.PasswordLoginDetails;
import com.dradatix.tidy.domain.models.tidyapi.PhotoUpload;

import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public interface TidyApiClient {
    /**
     * Receives an error message as text; it is registered through setErrorHandler.
     */
    interface Listener {
        void onErrorResponse(String errorMessage);
    }

    //methods for login
    void signup(final Map<String, Object> profile, AsyncCallback listener);
    /**
     * Authenticator uses this overload with email and password details, then stores the session id
     * and key from the returned Auth.
     */
    void login(PasswordLoginDetails details, AsyncResultCallback<Auth> listener);
    void login(final AuthRequest request, final AsyncResultCallback<Auth> listener);
    void resendVerification(final AsyncCallback listener);
    void resetPassword(final String email, final AsyncCallback listener);

    void startPromotion(final String promotionId, final String locationId, final AsyncResultCallback<CustomerPromotion> listener);

    void abandonPromotion(final String customerPromoId, final String locationId, final AsyncCallback listener);

    /**
     * Returns the raw response instead of using a callback, so the caller inspects the status and
     * body itself.
     */
    ResponseEntity<String> sendFeedback(final String subject, final String message);

    void applyVoucherCode(final String voucherCode, AsyncResultCallback<VoucherResp> listener);

    void getInventory(AsyncResultCallback<List<InventoryItem>> listener);

    /**
     * Two claimInventoryItem overloads exist. This one returns the raw response; both take the
     * inventory item id first and the location id second.
     */
    ResponseEntity<String> claimInventoryItem(final String inventoryItemId, final String locationId);

    void claimInventoryItem(final String inventoryItemId, final String locationId, final AsyncCallback listener);

    ResponseEntity<String> getCustomer();

    void getUploadUrl(AsyncResultCallback<PhotoUpload> listener);

    boolean addGcmToken(final String deviceToken, String userId);

    void setErrorHandler(final Listener listener);

    void addService(final String userId, AddServiceRequest service, AsyncCallback listener);

    void removeService(final String userId, final String service, AsyncCallback listener);

    /**
     * Promotion actions come in two forms: this callback form, and performAction, which returns
     * the raw response.
     */
    void performPromotionAction(final String customerPromotionId,final ActionRequest actionReq, AsyncCallback listener);

    <T> void executeQuery(final String query, final Class<T> classType, AsyncResultCallback<T> listener);

    /**
     * Takes the customer promotion id, as abandonPromotion does, rather than the promotion id that
     * startPromotion takes. The finished CustomerPromotion comes back through the listener.
     */
    void finishPromotion(final String customerPromoId, final String locationId, AsyncResultCallback<CustomerPromotion> listener);

    ResponseEntity<String> performAction(final String customerPromotionId, ActionRequest action);

    void editProfile(final Map<String, Object> profileInfo, AsyncCallback listener);
}
