/*
 * Declares the REST calls of the Tidy backend as a Retrofit interface. Each method maps one HTTP
 * verb and relative path, fills the {placeholders} from its @Path arguments and serializes its
 * @Body argument to JSON. None of the methods returns a value; the parsed response or the failure
 * arrives later through its Callback. The nested classes are the request and response shapes of
 * the /graphql call. Implementations come from TidyRetrofitApiFactory, which supplies the root
 * URL, the headers and the JSON converter.
 */
package com.dradatix.tidy.infrastructure.rest;

import com.google.gson.JsonObject;
import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddGcmTokenRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.IncludeLocationRequest;
import com.dradatix.tidy.domain.models.tidyapi.PasswordLoginDetails;
import com.dradatix.tidy.domain.models.tidyapi.PasswordResetRequest;
import com.dradatix.tidy.domain.models.tidyapi.PhotoUpload;
import com.dradatix.tidy.domain.models.tidyapi.VoucherApplyRequest;
import com.dradatix.tidy.infrastructure.models.CustomerPromotionImpl;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface TidyRetrofitApi {
    /**
     * Both login overloads post to the same path, so the body type the caller chooses, AuthRequest
     * or PasswordLoginDetails, decides the JSON the server receives.
     */
    @POST("/login")
    void login(@Body AuthRequest request, Callback<Auth> callback);

    @POST("/login")
    void login(@Body PasswordLoginDetails request, Callback<Auth> callback);

    /**
     * The map is written out as a JSON object exactly as filled by the caller; editProfile sends
     * its map the same way.
     */
    @POST("/signup")
    void signup(@Body Map<String, Object> details, Callback<Object> callback);

    @POST("/customers/{customerId}/androidpushtoken")
    void addGcmToken(@Path("customerId") String customerId, @Body AddGcmTokenRequest tokenRequest, Callback<Object> callback);

    @POST("/customerpromotions/{customerPromoId}/action")
    void promotionAction(@Path("customerPromoId") String customerPromoId, @Body ActionRequest actionRequest, Callback<Void> callback);

    @POST("/customerpromotions/{customerPromoId}/abandon")
    void abandonPromotion(@Path("customerPromoId") String customerPromoId, @Body IncludeLocationRequest actionRequest, Callback<Void> callback);

    @POST("/customerpromotions/{customerPromoId}/finish")
    void finishPromotion(@Path("customerPromoId") String customerPromoId, @Body IncludeLocationRequest actionRequest, Callback<CustomerPromotionImpl> callback);

    @POST("/recovery/reset")
    void resetPassword(@Body PasswordResetRequest details, Callback<Object> callback);

    @POST("/promotions/{promotionId}/start")
    void startPromotion(@Path("promotionId") String promotionId, @Body IncludeLocationRequest actionRequest, Callback<CustomerPromotionImpl> callback);

    @POST("/customers/{customerId}/connections")
    void addService(@Path("customerId") String customerId, @Body AddServiceRequest request, Callback<Object> callback);

    /**
     * DELETE sends no body here, so both the customer and the service name travel in the path.
     */
    @DELETE("/customers/{customerId}/connections/{service}")
    void removeService(@Path("customerId") String customerId, @Path("service") String service, Callback<Void> callback);

    /**
     * The call needs no data from the caller, yet its signature still takes one object, and that
     * object is written as the request body.
     */
    @POST("/customers/me/verification")
    void resendVerification(@Body Object ignored, Callback<Object> callback);

    @POST("/customers/me")
    void editProfile(@Body Map<String, Object> profile, Callback<Object> callback);

    @GET("/photoupload")
    void getUploadUrl(Callback<PhotoUpload> callback);

    @POST("/graphql")
    void executeQuery(@Body GraphQLQuery query, Callback<GraphQLResponse> c);

    /**
     * Retrofit matches parameters by annotation, not by position, so the body coming before the
     * path value changes neither the URL nor the payload.
     */
    @POST("/inventory/{inventoryItemId}/claim")
    void claimInventoryItem(@Body IncludeLocationRequest request, @Path("inventoryItemId") String inventoryItemId, Callback<Object> callback);

    @GET("/inventory")
    void getInventory(Callback<List<InventoryItem>> callback);

    @POST("/codes/{voucherCode}/redemptions")
    void applyVoucherCode(@Path("voucherCode") String voucherCode, @Body VoucherApplyRequest applyRequest, Callback<VoucherResp> callback );

    /**
     * Serialized as an object with one query field holding the query text; for example, new
     * GraphQLQuery("{ me { id } }") posts {"query":"{ me { id } }"}. The no-argument constructor
     * gives Gson a constructor to call when it creates an instance.
     */
    class GraphQLQuery {
        String query;

        public GraphQLQuery(){}

        public GraphQLQuery(String query){
            this.query = query;
        }
    }

    /**
     * Gson leaves a field null when its key is absent from the reply, so either data or errors may
     * be null. The data field stays an untyped JsonObject for the caller to pick apart.
     */
    class GraphQLResponse {
        public JsonObject data;
        public GraphQLError[] errors;
    }

    class GraphQLError {
        public GraphQLLocation[] locations;
        public String message;
    }

    /**
     * The position in the query text that an error refers to, given as the line and column numbers
     * the server reports.
     */
    class GraphQLLocation {
        public int line;
        public int column;
    }
}
