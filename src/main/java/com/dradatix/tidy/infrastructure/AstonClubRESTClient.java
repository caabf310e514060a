/*
 * Talks to the Aston club REST service for login, registration, password reset, customer lookup,
 * SMS verification, check-ins and profile photos. Each call builds a request object or calls
 * Methods, and its result reaches the caller's handler. Service models and ApiClientException
 * errors pass through Mapper, so callbacks only see domain types and AstonClubException. Calls for
 * a logged-in customer read the access token from the token provider at call time, while login,
 * register, reset and lookup send only the base URL and user agent. A photo upload chains four
 * steps: get an upload slot, download the source image, PUT it to the slot, then record the new
 * photo URL.
 */
package com.dradatix.tidy.infrastructure;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.dradatix.aston.client.Methods;
import com.dradatix.aston.client.exceptions.ApiClientException;
import com.dradatix.aston.client.exceptions.ApiNotFoundException;
import com.dradatix.aston.client.http.ImageUploadRequest;
import com.dradatix.aston.client.http.VolleyManager;
import com.dradatix.aston.client.models.Authorization;
import com.dradatix.aston.client.models.CreditCard;
import com.dradatix.aston.client.models.CustomerQuery;
import com.dradatix.aston.client.models.CustomerQueryResult;
import com.dradatix.aston.client.models.CustomerRegistration;
import com.dradatix.aston.client.models.CustomerWithToken;
import com.dradatix.aston.client.models.NewPaymentMethod;
import com.dradatix.aston.client.models.PasswordReset;
import com.dradatix.aston.client.models.PhotoUrl;
import com.dradatix.aston.client.models.SmsVerificationSent;
import com.dradatix.aston.client.models.TokenResponse;
import com.dradatix.aston.client.models.UploadResponse;
import com.dradatix.aston.client.requests.ApiRequest;
import com.dradatix.aston.client.requests.FindCustomerRequest;
import com.dradatix.aston.client.requests.GetCheckInRequest;
import com.dradatix.aston.client.requests.MeRequest;
import com.dradatix.aston.client.requests.PasswordResetRequest;
import com.dradatix.aston.client.requests.RegisterRequest;
import com.dradatix.aston.client.requests.SetPhotoRequest;
import com.dradatix.aston.client.requests.TokenRequest;
import com.dradatix.aston.client.requests.UploadRequest;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;

import java.util.ArrayList;

public class AstonClubRESTClient implements AstonClubClient {
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getName();
    /**
     * Sent as the scope by both password login and registration.
     */
    private static final String AUTH_SCOPE = "customer payment";
    private String baseUrl;
    private String clientId;
    /**
     * A device-derived identifier, sent as the app id when a token is requested or a customer is
     * registered.
     */
    private String appId;
    private AstonClubTokenProvider tokenProvider;
    private final UserAgentProvider mUserAgentProvider;
    private Preferences mPreferences;

    /**
     * Initialises the shared VolleyManager, whose request queue getPhoto and putPhoto later use,
     * and works out the app id from the context before any request is made.
     */
    public AstonClubRESTClient(Context context, AstonClubTokenProvider tokenProvider, String baseUrl, String clientId, UserAgentProvider userAgentProvider, Preferences preferences) {
        mUserAgentProvider = userAgentProvider;
        mPreferences = preferences;
        VolleyManager.init(context, 0);
        this.tokenProvider = tokenProvider;
        this.baseUrl = baseUrl;
        appId = DeviceId.getDeviceId(context);
        this.clientId = clientId;
    }

    /**
     * Leaves the token provider and preferences unset, so calls that read them (getMe,
     * checkIsVerified, the verification, check-in and photo calls) need the other constructor.
     */
    public AstonClubRESTClient(Context context, String baseUrl, String clientId, UserAgentProvider userAgentProvider) {
        mUserAgentProvider = userAgentProvider;
        VolleyManager.init(context, 0);
        this.baseUrl = baseUrl;
        appId = DeviceId.getDeviceId(context);
        this.clientId = clientId;
    }

    @Override
    public void checkIsVerified(final BooleanResponseHandler callback){
        // Verification status comes from the full customer record, so this call also runs getMe's
        // default-card bookkeeping before it answers.
        getMe(new AstonClubClient.ResponseHandler<Customer>() {
            @Override
            public void onResult(Customer result) {
                callback.onResult(result.isVerified());
            }

            @Override
            public void onError(AstonClubException ex) {
                callback.onError(ex);
            }
        });
    }

    public void requestNewVerificationCode(final ResponseHandler<String> callback) {
        Methods.sendSmsVerification(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), new ApiRequest.ApiResponseHandler<SmsVerificationSent>() {
            @Override
            public void onResponse(SmsVerificationSent smsVerificationSent) {
                // The handler gets the mobile number the service reports the code was sent to.
                callback.onResult(smsVerificationSent.mobile);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });
    }

    public void submitVerificationCode(String code, final BooleanResponseHandler callback) {
        Methods.submitSmsVerificationCode(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), code, new ApiRequest.ApiResponseHandler<Object>() {
            @Override
            public void onResponse(Object o) {
                // Any successful response counts as accepted, and the response body is ignored.
                callback.onResult(true);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });

    }

    public void resetPassword(final String emailAddress, final BooleanResponseHandler callback) {
        PasswordReset reset = new PasswordReset();
        reset.email = emailAddress;
        PasswordResetRequest request = new PasswordResetRequest(baseUrl, mUserAgentProvider.provideUserAgent(), reset, new ApiRequest.ApiResponseHandler<Object>() {
            @Override
            public void onResponse(Object result) {
                callback.onResult(true);
            }

            @Override
            public void onError(ApiClientException error) {
                // A not-found error means there is no account for that email, so it is reported as
                // a false result rather than an error; every other failure goes to onError.
                if (error instanceof ApiNotFoundException)
                    callback.onResult(false);
                else
                    callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }

    public void doesCustomerExist(String emailAddress, String phoneNumber, final BooleanResponseHandler callback) {
        CustomerQuery query = new CustomerQuery();
        query.email = emailAddress;
        query.mobile = phoneNumber;
        FindCustomerRequest request = new FindCustomerRequest(baseUrl, mUserAgentProvider.provideUserAgent(), query, new ApiRequest.ApiResponseHandler<CustomerQueryResult>() {
            @Override
            public void onResponse(CustomerQueryResult customerQueryResult) {
                // Any match value above zero reports true; zero or a negative value reports false.
                if (customerQueryResult.match > 0)
                    callback.onResult(true);
                else
                    callback.onResult(false);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }

    public void login(String emailAddress, String password, final ResponseHandler<Authentication> callback) {
        Authorization auth = new Authorization();
        auth.app_id = appId;
        auth.client_id = clientId;
        // Password grant: the email address is sent as the username, along with the device-derived
        // app id and the client id.
        auth.grant_type = "password";
        auth.scope = AUTH_SCOPE;
        auth.username = emailAddress;
        auth.password = password;

        TokenRequest request = new TokenRequest(baseUrl, mUserAgentProvider.provideUserAgent(), auth, new ApiRequest.ApiResponseHandler<TokenResponse>() {
            @Override
            public void onResponse(TokenResponse tokenResponse) {
                callback.onResult(Mapper.Map(tokenResponse));
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, error.getMessage());
                callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }

    public void register(final RegistrationDetails details, final ResponseHandler<Authentication> callback) {
        CustomerRegistration reg = new CustomerRegistration();
        reg.appid = appId;
        reg.client_id = clientId;
        reg.scope = AUTH_SCOPE;

        reg.dob = details.getDobAsString();
        reg.email = details.getEmail();
        // Gender is lower-cased when present and left null otherwise, so a missing gender does not
        // throw.
        reg.gender = details.getGender() == null ? null : details.getGender().toLowerCase();
        reg.password = details.getPassword();
        reg.firstName = details.getFirstName();
        reg.lastName = details.getLastName();
        reg.mobile = details.getMobile();

        // The payment nonce from the details is added to the registration's card list as a new
        // payment method.
        NewPaymentMethod card = new NewPaymentMethod();
        card.nonce = details.getNonce();
        reg.cards.add(card);

        RegisterRequest request = new RegisterRequest(baseUrl, mUserAgentProvider.provideUserAgent(), reg, new ApiRequest.ApiResponseHandler<CustomerWithToken>() {
            @Override
            public void onResponse(CustomerWithToken tokenResponse) {
                Authentication result = Mapper.Map(tokenResponse);
                callback.onResult(Mapper.Map(tokenResponse));
                // The photo upload starts only after the caller already has the authentication,
                // and only when a token came back. Its outcome is only logged and never reaches
                // the caller.
                if (result.getToken() != null) {
                    uploadMyPhoto(details.getPhoto(), new BooleanResponseHandler() {
                        @Override
                        public void onResult(boolean result) {
                            Log.d(TAG, "Successfully uploaded profile image");
                        }

                        @Override
                        public void onError(AstonClubException ex) {
                            Log.e(TAG, "Failed to upload profile image: " + ex.getMessage());
                        }
                    });
                }

            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, error.getMessage());
                callback.onError(Mapper.Map(error));
            }
        });

        request.execute();
    }

    public void getCheckIn(final String checkInId, final ResponseHandler<CheckIn> callback) {
        // The service's check-in model is turned into the domain CheckIn before it is handed on.
        GetCheckInRequest getCheckInRequest = new GetCheckInRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), checkInId, new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.CheckIn>() {
            @Override
            public void onResponse(com.dradatix.aston.client.models.CheckIn checkIn) {
                CheckIn result = Mapper.Map(checkIn);
                callback.onResult(result);
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, error.getMessage());
                callback.onError(Mapper.Map(error));
            }
        });
        getCheckInRequest.execute();

    }
    public void getMe(final ResponseHandler<Customer> callback) {
        MeRequest request = new MeRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.Customer>() {
            // Before answering, this keeps the stored default card in line with the fetched cards.
            // If the stored id is empty or no longer among the customer's cards, the first card
            // becomes the default. With no cards, or a null list, the default is cleared to the
            // empty string.
            @Override
            public void onResponse(com.dradatix.aston.client.models.Customer customer) {
                // is customer set default credit card ?
                if (customer.cards != null && customer.cards.size() != 0) {
                    // Example: stored id "c9" with cards [c1, c2] finds no match, so c1 is stored.
                    // Stored id "c2" with the same cards is left as it is.
                    if(mPreferences.getDefaultCardId().equals("") || !isCardsContainDefaultCard(customer.cards, mPreferences.getDefaultCardId()))
                        //set first card as default when default card was not set
                        mPreferences.setDefaultCardId(customer.cards.get(0).id);
                }
                else // user have no credit card
                    mPreferences.setDefaultCardId("");

                // The preference update above happens before the callback, so handlers read the
                // settled default card. A null callback is allowed and makes the call a pure
                // refresh of that preference.
                if (callback != null)
                    callback.onResult(Mapper.Map(customer));
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, error.getMessage());
                if (callback != null)
                    callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }

    /**
     * Returns true as soon as a card's id equals the stored default id, and false when there is no
     * match or the list is empty.
     */
    private boolean isCardsContainDefaultCard(ArrayList<CreditCard> cardsList, String defaultCardId) {
        for(CreditCard card : cardsList){
            if(card.id.equals(defaultCardId))
                return true;
        }
        return false;
    }

    public void uploadMyPhoto(final String photoUrl, final BooleanResponseHandler callback) {
        // Step one asks the service for an upload target. response.upload is where the image is
        // PUT, and response.url is the address later saved as the profile photo.
        UploadRequest request = new UploadRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), new ApiRequest.ApiResponseHandler<UploadResponse>() {
            @Override
            public void onResponse(final UploadResponse response) {
                transferPhoto(photoUrl, response.upload, new BooleanResponseHandler() {
                    @Override
                    public void onResult(boolean result) {
                        // The flag from transferPhoto is ignored, since reaching onResult already
                        // means success. The caller's callback is passed on, so setMyPhoto reports
                        // the final outcome.
                        setMyPhoto(response.url, callback);
                    }

                    @Override
                    public void onError(AstonClubException ex) {
                        // A download or upload failure ends the chain here, so setMyPhoto is never
                        // called and the profile photo stays unchanged.
                        callback.onError(ex);
                    }
                });
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, error.getMessage());
                callback.onError(Mapper.Map(error));
            }
        });

        request.execute();
    }

    /**
     * Copies an image between URLs: getPhoto decodes the source to a Bitmap, then putPhoto uploads
     * it. A failure in either step goes straight to the callback.
     */
    protected void transferPhoto(final String sourceUrl, final String destinationUrl, final BooleanResponseHandler callback) {
        getPhoto(sourceUrl, new ResponseHandler<Bitmap>() {
            @Override
            public void onResult(Bitmap result) {
                putPhoto(result, destinationUrl, callback);
            }

            @Override
            public void onError(AstonClubException ex) {
                callback.onError(ex);
            }
        });
    }

    protected void getPhoto(String photoUrl, final ResponseHandler<Bitmap> callback) {
        // A maximum width and height of 0 tell Volley not to scale the decoded image.
        ImageRequest request = new ImageRequest(photoUrl,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        callback.onResult(response);
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, null,
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors are wrapped in AstonClubException with the fixed code -1,
                        // so callers see one exception type for both REST and image failures.
                        callback.onError(new AstonClubException(error.getMessage(), -1));
                    }
                }
        );
        // Image requests go onto VolleyManager's shared queue, which is why the constructors
        // initialise it.
        VolleyManager.getRequestQueue().add(request);
    }

    protected void putPhoto(Bitmap photo, String destinationUrl, final BooleanResponseHandler callback) {
        // ImageUploadRequest sends the bitmap to the upload target with HTTP PUT, and any
        // successful response counts as done.
        Request request = new ImageUploadRequest(Request.Method.PUT, destinationUrl, photo, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callback.onResult(true);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                callback.onError(new AstonClubException(error.getMessage(), -1));
            }
        }
        );
        VolleyManager.getRequestQueue().add(request);
    }

    /**
     * The last step of the upload chain, also callable on its own: it saves newPhotoUrl as the
     * customer's photo. The returned customer record is ignored and only success is reported.
     */
    public void setMyPhoto(String newPhotoUrl, final BooleanResponseHandler callback) {
        PhotoUrl photo = new PhotoUrl();
        photo.photo = newPhotoUrl;
        SetPhotoRequest request = new SetPhotoRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), photo, new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.Customer>() {
            @Override
            public void onResponse(com.dradatix.aston.client.models.Customer customer) {
                callback.onResult(true);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });

        request.execute();
    }
}
