/*
 * Checks single rules of core classes in isolation under Robolectric with a plain Application. It
 * covers how API and REST failures become exceptions or error responses, and how the shared Gson
 * handles dates, null text and service names. It also covers distances, location permission, flag
 * emoji, a toggle's colours, tooltip placement and menu actions. Collaborators are
 * java.lang.reflect.Proxy instances that record the names of the methods called on them, and
 * callbacks collect results into lists for the assertions.
 */
package com.dradatix.tidy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradatix.llib.ui.LokeToggleButton;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.domain.enumeration.ExternalService;
import com.dradatix.tidy.domain.exceptions.TidyApiException;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.models.CustomerPromotion;
import com.dradatix.tidy.domain.util.GeoUtils;
import com.dradatix.tidy.domain.util.TidyDate;
import com.dradatix.tidy.infrastructure.models.ErrorResponse;
import com.dradatix.tidy.infrastructure.util.TidyGson;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;
import com.dradatix.tidy.rest.TidyApiClientImpl;
import com.dradatix.tidy.rest.TidyRestErrorHandler;
import com.dradatix.tidy.ui.control.ToolTip;
import com.dradatix.tidy.ui.control.ToolTipLayout;
import com.dradatix.tidy.util.FlagEmojiHelper;
import com.dradatix.tidy.util.MenuHelper;
import com.dradatix.tidy.util.PermissionCheck;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the core classes carry: API errors, the JSON formats, distances, permissions and small widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RulesTest {

    /**
     * Drives the failure path of the client's passthrough callback directly and checks which
     * TidyApiException each kind of RetrofitError becomes.
     */
    @Test
    public void apiErrorsBecomeTidyApiExceptions() {
        List<String> navigation = new ArrayList<>();
        // The proxy records each Navigator method called, so the test can see which navigation an
        // error triggers.
        Navigator navigator = (Navigator) Proxy.newProxyInstance(Navigator.class.getClassLoader(),
                new Class<?>[]{Navigator.class}, (proxy, method, args) -> navigation.add(method.getName()));
        TidyApiClientImpl client = new TidyApiClientImpl(null, null, null, null, null, navigator);

        // A JSON error body supplies the message and the error type, and the HTTP status is kept,
        // here 409.
        TidyApiException conflict = apiError(client, httpError(409, "{\"message\":\"Already connected\",\"errorType\":\"ALREADY_CONNECTED\"}"));
        assertEquals("Already connected", conflict.getMessage());
        assertEquals("ALREADY_CONNECTED", conflict.getErrorType());
        assertEquals(409, conflict.getStatusCode());
        // When the body is not JSON, as with "<html>", the status code comes back as -1 even
        // though the response was a 500. A network error with no response also gives -1.
        assertEquals(-1, apiError(client, httpError(500, "<html>")).getStatusCode());
        assertEquals(-1, apiError(client, RetrofitError.networkError("http://127.0.0.1/login", new IOException("refused"))).getStatusCode());

        // A 401 with an empty JSON object gives an empty message. It is the only case here that
        // navigates: the list holds exactly one goToLandingAndResetHistory.
        assertEquals("", apiError(client, httpError(401, "{}")).getMessage());
        assertEquals(List.of("goToLandingAndResetHistory"), navigation);
    }

    @Test
    public void jsonCarriesIsoUtcDatesNullTextAndServiceNames() {
        Gson gson = TidyGson.instance();
        // The id is the text "null" and dateExpires is not a date, so both special conversions are
        // exercised in one read.
        CustomerPromotion promotion = gson.fromJson("{\"customerPromotionId\":\"null\",\"rewardType\":\"POINTS\","
                + "\"dateCreated\":\"2024-05-01T10:00:00.000Z\",\"dateExpires\":\"tomorrow\"}", CustomerPromotion.class);
        // The literal text "null" is read back as a Java null, not as a four-letter string.
        assertNull(promotion.getCustomerPromotionId());
        assertEquals("POINTS", promotion.getRewardType());
        // The ISO text with a Z suffix is read as UTC, giving this epoch millisecond value.
        assertEquals(1714557600000L, promotion.getDateCreated().getTime());
        // An unparseable date becomes null instead of failing the whole read.
        assertNull(promotion.getDateExpires());
        // The written JSON has a space after each colon, as Gson writes when pretty printing, and
        // the date goes back out in the same ISO UTC form with milliseconds.
        assertTrue(gson.toJson(promotion).contains("\"dateCreated\": \"2024-05-01T10:00:00.000Z\""));
        assertEquals("2024-05-01T10:00:00.000Z", TidyDate.ISO8601Format(promotion.getDateCreated()));

        List<String> errors = new ArrayList<>();
        TidyRestErrorHandler handler = new TidyRestErrorHandler() {
            @Override
            public void onErrorResponseThrown(ErrorResponse errorResponse) {
                errors.add(errorResponse.getMessage());
            }
        };
        // A 400 with a JSON body passes that body's message to onErrorResponseThrown.
        handler.onRestClientExceptionThrown(new HttpClientErrorException(HttpStatus.BAD_REQUEST, "Bad Request",
                "{\"message\":\"Please enter a message\"}".getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8));
        // A 500 with no body falls back to the generic backend error response.
        handler.onRestClientExceptionThrown(new HttpServerErrorException(HttpStatus.INTERNAL_SERVER_ERROR));
        assertEquals(List.of("Please enter a message", ErrorResponse.getBackendErrorResponse().getMessage()), errors);

        assertEquals("FACEBOOK", ExternalService.FACEBOOK.getVal());
        assertEquals("ASTONCLUB", ExternalService.ASTONCLUB.getVal());
    }

    @Test
    public void distancesAreInMetres() {
        // Between (0,0) and (0,1) lies one degree of longitude along the equator, about 111.3 km,
        // so the result must be in metres, within 1 m.
        assertEquals(111319.5, GeoUtils.getDistance(0, 0, 0, 1), 1);
        assertEquals(0, GeoUtils.getDistance(-33.8568, 151.2153, -33.8568, 151.2153), 0);
    }

    @Test
    public void locationPermissionNeedsBothFineAndCoarse() {
        PermissionCheck check = new PermissionCheck(Robolectric.buildActivity(VoucherActivity.class).get());
        assertFalse(check.isAllPermissionAllowed());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location alone is not enough; the check returns true only once coarse location is
        // granted as well.
        assertFalse(check.isAllPermissionAllowed());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(check.isAllPermissionAllowed());
    }

    @Test
    public void regionCodesBecomeFlagEmoji() {
        assertEquals("\uD83C\uDDE6\uD83C\uDDFA", FlagEmojiHelper.localeToEmoji("au"));
        assertEquals("\uD83C\uDDEC\uD83C\uDDE7", FlagEmojiHelper.localeToEmoji("GB"));
    }

    @Test
    public void toggleButtonTextColourFollowsItsCheckedState() {
        // The attribute set gives opaque blue as the on colour and opaque red as the off colour; a
        // new toggle is unchecked and shows red.
        LokeToggleButton toggle = new LokeToggleButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.onTextColor, "#FF0000FF").addAttribute(R.attr.offTextColor, "#FFFF0000").build());
        List<Boolean> heard = new ArrayList<>();
        toggle.setOnCheckListener((button, checked) -> heard.add(checked));
        assertEquals(Color.RED, toggle.getCurrentTextColor());
        toggle.setChecked(true);
        assertEquals(Color.BLUE, toggle.getCurrentTextColor());
        toggle.setChecked(false);
        assertEquals(Color.RED, toggle.getCurrentTextColor());
        // The listener hears each change, in order, with the new checked state.
        assertEquals(List.of(true, false), heard);
    }

    @Test
    public void tutorialTipsSitAboveOrBelowTheirAnchor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        // The anchor is 100 by 50 at left 200 and top 400, so its bottom is 450 and its horizontal
        // centre is 250.
        FrameLayout.LayoutParams at = new FrameLayout.LayoutParams(100, 50);
        at.leftMargin = 200;
        at.topMargin = 400;
        root.addView(anchor, at);
        ToolTipLayout tips = new ToolTipLayout(activity);
        root.addView(tips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View below = tip(activity);
        View above = tip(activity);
        // The tip added first is the one below the anchor; child 0 of the tooltip layout is read
        // later as that tip's pointer.
        tips.addTooltip(new ToolTip.Builder(activity).anchor(anchor).gravity(Gravity.BOTTOM).pointerSize(20).contentView(below).build(), false);
        tips.addTooltip(new ToolTip.Builder(activity).anchor(anchor).gravity(Gravity.TOP).pointerSize(20).contentView(above).build(), false);
        activity.setContentView(root);
        // Running the main looper until idle lets layout and any posted work finish before
        // positions are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The lower tip starts below the anchor's bottom by the pointer size: 450 + 20 = 470. The
        // upper tip ends above the anchor's top by the same amount: 400 - 20 = 380.
        assertEquals(450 + 20, below.getTop());
        assertEquals(400 - 20, above.getBottom());
        View pointerBelow = tips.getChildAt(0);
        // The pointer's left edge is the anchor's centre minus the pointer size, 250 - 20 = 230,
        // and its top sits on the anchor's bottom at 450.
        assertEquals(250 - 20, pointerBelow.getLeft());
        assertEquals(450, pointerBelow.getTop());
    }

    private static View tip(Activity activity) {
        TextView content = new TextView(activity);
        content.setText("Tap here");
        return content;
    }

    /**
     * Builds an HTTP RetrofitError with the given status and body text, no headers and an empty
     * reason; the Gson converter lets the error's body be read back.
     */
    private static RetrofitError httpError(int status, String body) {
        String url = "http://127.0.0.1/customers/me/connections";
        return RetrofitError.httpError(url, new Response(url, status, "", new ArrayList<>(), new TypedString(body)),
                new GsonConverter(new Gson()), Object.class);
    }

    /**
     * Calls failure synchronously and returns the first exception handed to onFail. It throws if
     * onFail was never called or received a different exception type.
     */
    private static TidyApiException apiError(TidyApiClientImpl client, RetrofitError error) {
        List<Exception> failures = new ArrayList<>();
        client.new ApiAsyncPassthroughCallback<Object>(new AsyncCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(Exception ex) {
                failures.add(ex);
            }
        }).failure(error);
        return (TidyApiException) failures.get(0);
    }

    /**
     * A conversion failure that carries no HTTP status still reaches onErrorResponseThrown, with
     * the generic backend message.
     */
    @Test
    public void restFailuresOfAnyKindReachTheErrorHandler() {
        List<String> errors = new ArrayList<>();
        new TidyRestErrorHandler() {
            @Override
            public void onErrorResponseThrown(ErrorResponse errorResponse) {
                errors.add(errorResponse.getMessage());
            }
        }.onRestClientExceptionThrown(new HttpMessageNotReadableException("Could not read JSON"));
        assertEquals(List.of(ErrorResponse.getBackendErrorResponse().getMessage()), errors);
    }

    /**
     * A CARD_LIST item without params navigates nowhere; with a "tutorial" param of "true" it
     * opens the promo list with the tutorial. The single recorded call shows that the first item
     * made none.
     */
    @Test
    public void cardListMenuItemWithoutParamsDoesNothing() {
        List<String> navigation = new ArrayList<>();
        Navigator navigator = (Navigator) Proxy.newProxyInstance(Navigator.class.getClassLoader(),
                new Class<?>[]{Navigator.class}, (proxy, method, args) -> navigation.add(method.getName()));
        MenuHelper menu = new MenuHelper(navigator, null);
        menu.goToMenuItem(new Gson().fromJson("{\"title\":\"Offers\",\"action\":\"CARD_LIST\"}", MenuLoader.MenuItem.class), null);
        menu.goToMenuItem(new Gson().fromJson("{\"title\":\"Offers\",\"action\":\"CARD_LIST\","
                + "\"params\":[{\"key\":\"tutorial\",\"value\":\"true\"}]}", MenuLoader.MenuItem.class), null);
        assertEquals(List.of("goToPromoListWithTutorial"), navigation);
    }
}
