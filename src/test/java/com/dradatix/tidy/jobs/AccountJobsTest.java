/*
 * Runs the account screens end to end under Robolectric against the server at tidy.baseUrl(). Each
 * test signs in where needed, starts a screen with Robolectric.buildActivity and acts on its
 * views. It then checks the started intents, toasts, dialogs, preferences and the server's
 * recorded state. Replies arrive later, so every check that depends on one goes through waitFor
 * with a description of what it awaits. The private helpers open the support and profile-edit
 * screens, find profile fields by label, read the next started intent, force a RecyclerView to lay
 * out its first row and reach a screen's WebView.
 */
package com.dradatix.tidy.jobs;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.dradatix.aston.client.jsinterface.PaymentJavascriptInterface;
import com.dradatix.tidy.JobTest;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.AstonClubCompletedTransactionActivity;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity;
import com.dradatix.tidy.activity.ContactActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.PaymentWebViewActivity;
import com.dradatix.tidy.activity.SettingsActivity;
import com.dradatix.tidy.activity.SpendHistoryListActivity;
import com.dradatix.tidy.activity.SupportActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.activity.WebViewActivity;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.tidyapi.PhotoUpload;
import com.dradatix.tidy.infrastructure.util.TidyGson;
import com.dradatix.tidy.presentation.messages.MessagesActivity;
import com.dradatix.tidy.presentation.profile.ProfileActivity;
import com.dradatix.tidy.rest.S3PhotoUpload;
import com.dradatix.tidy.ui.component.AboutDetailView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.io.ByteArrayInputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J21-J30 of the account screens (contact, history, rating, support, web, settings, profile, vouchers, messages). */
public class AccountJobsTest extends JobTest {

    /**
     * Opens the contact screen for one store id. The details load later, so only the phone text is
     * waited on, and the other three fields are asserted straight after.
     */
    @Test
    public void contactDetailsShowTheStoreAndTapsOpenDialerMapsAndBrowser() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class,
                new Intent().putExtra(ContactActivity.EXTRA_LOCATION_ID, "loc-quay")).setup().get();
        AboutDetailView phone = contact.findViewById(R.id.viewPhone);
        AboutDetailView address = contact.findViewById(R.id.viewAddress);
        AboutDetailView website = contact.findViewById(R.id.viewWebsite);
        waitFor("the store's details", () -> "+61 2 9000 1002".equals(phone.getTextContent()));
        assertEquals("1 Alfred Street\nSydney", address.getTextContent());
        assertEquals("https://www.example.com/quay", website.getTextContent());
        assertEquals("Every day 6am-6pm", ((AboutDetailView) contact.findViewById(R.id.viewHours)).getTextContent());

        // Each tap starts one intent; started() takes the next started one, so every tap is
        // checked before the next tap.
        phone.performClick();
        assertEquals("tel:+61 2 9000 1002", started(contact, Intent.ACTION_DIAL));
        address.performClick();
        // The address is URL-encoded into a geo query, with spaces as %20; only the start of the
        // query is compared.
        assertTrue(started(contact, Intent.ACTION_VIEW).startsWith("geo:0,0?q=1%20Alfred%20Street"));
        website.performClick();
        assertEquals("https://www.example.com/quay", started(contact, Intent.ACTION_VIEW));
    }

    /**
     * Lists the signed-in user's visits, then checks that tapping a row shows the detail panel on
     * the same screen with its totals, points and item list.
     */
    @Test
    public void spendHistoryListsVisitsAndARowTapShowsItsDetail() throws Exception {
        signIn();
        SpendHistoryListActivity history = Robolectric.buildActivity(SpendHistoryListActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.order_history_list);
        // firstRow lays the list out by hand, because its rows exist only after a layout pass.
        View row = firstRow(list);
        assertTrue(textOf(row), textOf(row).contains("Wharf Street") && textOf(row).contains("$9.50"));

        row.performClick();
        View detail = history.findViewById(R.id.spend_history_detail);
        assertEquals(View.VISIBLE, detail.getVisibility());
        String shown = textOf(detail);
        assertTrue(shown, shown.contains("Total\n$9.50") && shown.contains("95 points earned"));
        // The detail panel has its own item RecyclerView, which is laid out the same way.
        assertTrue(textOf(firstRow(detail.findViewById(R.id.item_recycler))).contains("Flat white"));
    }

    /**
     * Checks the user in and then out at one store through GraphQL mutations, so there is a
     * completed visit to rate before the rating screen opens.
     */
    @Test
    public void rateAVisitAfterCheckOutAndLeaveComments() throws Exception {
        signIn();
        graphql("mutation { checkInToV2(location: \"loc-wharf\", paymentMethod: \"pm-jane-visa\") { error { message } } }");
        graphql("mutation { checkOutOfV2(location: \"loc-wharf\") { pointsEarned } }");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is opened through its static start() on a host activity. The intent that
        // start() launched is then used to build the screen, so it receives exactly the extras
        // start() put in.
        AstonClubCompletedTransactionActivity.start(host, "loc-wharf", "Wharf Street", 0, "Jane");
        AstonClubCompletedTransactionActivity done = Robolectric.buildActivity(AstonClubCompletedTransactionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The comments button opens the support screen, whose text includes "Comments".
        click(done, R.id.btn_comments);
        Intent comments = shadowOf(done).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), comments.getComponent().getClassName());
        assertTrue(textOf(Robolectric.buildActivity(SupportActivity.class, comments).setup().get()
                .getWindow().getDecorView()).contains("Comments"));

        ((RatingBar) done.findViewById(R.id.rating)).setRating(4);
        // Done finishes the screen at once, while the rating reaches the server later; hence the
        // wait for exactly one stored rating.
        click(done, R.id.btn_done);
        assertTrue(done.isFinishing());
        waitFor("the rating on the server", () -> state().ratings().size() == 1);
        assertEquals("loc-wharf", state().ratings().get(0).get("locationId"));
        // The stored rating is read as a Number and compared as a double, because a JSON number
        // may come back as any numeric type.
        assertEquals(4.0, ((Number) state().ratings().get(0).get("rating")).doubleValue(), 0);
    }

    /**
     * Sends a support comment and checks what the server receives: the customer id, a fixed title,
     * and the typed text with the app version, name and email appended.
     */
    @Test
    public void sendSupportFeedbackWithTheUsersDetails() throws Exception {
        signIn();
        SupportActivity support = supportScreen();
        ((EditText) support.findViewById(R.id.support_fragment_edit_text)).setText("The flat white was great");
        click(support, R.id.btn_send);

        waitFor("the comment on the server", () -> state().comments().size() == 1);
        Map<String, Object> comment = state().comments().get(0);
        assertEquals(CUSTOMER, comment.get("customerId"));
        // The title must match exactly, including the space after its colon.
        assertEquals("Android Support: ", comment.get("title"));
        String text = (String) comment.get("text");
        assertTrue(text, text.startsWith("The flat white was great Customer's app version")
                && text.contains("Customer's Name: Jane Citizen") && text.contains("Customer's Email: " + EMAIL));
        // Success shows the message_sent toast and finishes the screen.
        waitFor("the sent message", () -> support.getString(R.string.message_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(support.isFinishing());
    }

    /**
     * Sending with an empty field shows the invalid-text toast, posts no comment and leaves the
     * screen open.
     */
    @Test
    public void emptySupportTextIsRejectedWithItsToast() throws Exception {
        signIn();
        SupportActivity support = supportScreen();
        click(support, R.id.btn_send);

        waitFor("the rejection", () -> support.getString(R.string.toast_invalid_text_on_support_button_clicked)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(state().comments().isEmpty());
        assertFalse(support.isFinishing());
    }

    /**
     * An image address is loaded as HTML that wraps it in an img tag, not as a URL. An
     * authenticated page is loaded by its URL with the session headers.
     */
    @Test
    public void webContentWrapsImagesAndSendsTheSessionToAuthenticatedPages() throws Exception {
        String image = tidy.baseUrl() + "/images/menu.png";
        ShadowWebView imageView = shadowOf(webView(Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.create(RuntimeEnvironment.getApplication(), image)).setup().get()));
        assertTrue(imageView.getLastLoadData().data.contains("<img id=\"resizeImage\" src=\"" + image + "\""));

        // Sign-in happens only here, so the image page above ran without a session.
        signIn();
        String account = tidy.baseUrl() + "/account";
        ShadowWebView accountView = shadowOf(webView(Robolectric.buildActivity(AuthenticatedWebViewActivity.class,
                AuthenticatedWebViewActivity.create(RuntimeEnvironment.getApplication(), account)).setup().get()));
        assertEquals(account, accountView.getLastLoadedUrl());
        Map<String, String> headers = accountView.getLastAdditionalHttpHeaders();
        // Both headers must equal the session id and key that sign-in saved in the preferences.
        assertEquals(prefs().getSessionId(), headers.get("Tidy-Session-ID"));
        assertEquals(prefs().getSessionKey(), headers.get("Tidy-Auth-Key"));
    }

    /**
     * The page calls the bridge's paymentJSON with an order and a callback id. Once the user
     * accepts the charge, the page's callback receives a nonce that the server maps to the card
     * and the total.
     */
    @Test
    public void orderAheadPageIsPaidThroughTheJavascriptBridge() throws Exception {
        // signIn()'s result is given the default card id that the charge is expected to use.
        signIn().setDefaultCardId("pm-jane-visa");
        String page = tidy.baseUrl() + "/order?location=loc-wharf";
        PaymentWebViewActivity pay = Robolectric.buildActivity(PaymentWebViewActivity.class,
                PaymentWebViewActivity.create(RuntimeEnvironment.getApplication(), page)).setup().get();
        ShadowWebView web = shadowOf(webView(pay));
        // The bridge is fetched only after the page's URL has been loaded.
        waitFor("the order page", () -> page.equals(web.getLastLoadedUrl()));

        ((PaymentJavascriptInterface) web.getJavascriptInterface("_tidyInterface")).paymentJSON("{\"clientId\":\"web-order\","
                + "\"orderStoreId\":\"loc-wharf\",\"reference\":\"web-1\",\"title\":\"Order\",\"tax\":0.86,\"total\":9.5,"
                + "\"items\":[{\"amount\":4.5,\"name\":\"Flat white\",\"quantity\":1},{\"amount\":5.0,\"name\":\"Banana bread\",\"quantity\":1}]}", "cb1");
        // The charge is accepted through the positive button of the confirmation dialog.
        waitFor("the charge question", () -> dialogText().contains("Accept Charge?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The answer is delivered by loading a javascript: URL that calls the page's callback with
        // the id, a null error and an object holding the nonce.
        String callback = "javascript:window._tidyCallback(\"cb1\", null, {\"nonce\": \"";
        waitFor("the nonce sent to the page", () -> web.getLastLoadedUrl().startsWith(callback));
        // The nonce is the text after the prefix, up to the next double quote.
        String nonce = web.getLastLoadedUrl().substring(callback.length()).split("\"")[0];
        // The server's payment for that nonce must use the default card and the order's total of
        // 9.5.
        Map<String, Object> payment = state().payment(nonce);
        assertEquals("pm-jane-visa", payment.get("cardId"));
        assertEquals(9.5, ((Number) payment.get("total")).doubleValue(), 0);
    }

    /**
     * The list has three rows, checked in order by their label strings. Terms open through a view
     * intent, and the log-out button returns to landing and clears the session.
     */
    @Test
    public void settingsListTogglesOpenTermsAndLogOut() throws Exception {
        signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.list_view_settings);
        ListAdapter rows = list.getAdapter();
        assertEquals(3, rows.getCount());
        assertTrue(textOf(rows.getView(0, null, list)).contains(settings.getString(R.string.default_setting_facebook)));
        assertTrue(textOf(rows.getView(1, null, list)).contains(settings.getString(R.string.default_setting_location)));
        assertTrue(textOf(rows.getView(2, null, list)).contains(settings.getString(R.string.default_setting_hand_free)));

        View terms = settings.findViewById(R.id.terms_and_conditions_view);
        // The terms link becomes visible only later, so it is clicked after that.
        waitFor("the terms link", () -> terms.getVisibility() == View.VISIBLE);
        terms.performClick();
        assertEquals(tidy.baseUrl() + "/terms", started(settings, Intent.ACTION_VIEW));

        click(settings, R.id.settings_button);
        assertEquals(LandingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Neither the session id nor the session key may remain after log out.
        assertFalse(prefs().sessionIdExists() || prefs().sessionKeyExists());
    }

    /**
     * Changes the last name in the edit form and waits until the server, a toast and the read-only
     * form all show it.
     */
    @Test
    public void editTheProfileAndSaveItOnTheServer() throws Exception {
        signIn();
        ProfileActivity profile = profileEditForm();
        field(profile, "Last name").setText("Smith");
        click(profile, R.id.btn_save);

        waitFor("the saved profile", () -> "Smith".equals(state().astonCustomer(CUSTOMER).get("lastName")));
        waitFor("the saved message", () -> "Successfully saved".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the read view", () -> textOf(profile.findViewById(R.id.lay_form)).contains("Smith"));
    }

    /**
     * An email under five characters shows the length error on the form and no save reaches the
     * server.
     */
    @Test
    public void profileFieldTooShortShowsTheErrorAndSendsNothing() throws Exception {
        signIn();
        ProfileActivity profile = profileEditForm();
        field(profile, "Email").setText("a@b");
        field(profile, "Last name").setText("Smith");
        click(profile, R.id.btn_save);

        String shown = textOf(profile.findViewById(R.id.scroll_parent_profile));
        assertTrue(shown, shown.contains("at least 5 characters"));
        // Running the main looper first lets any posted request go out before the server is
        // checked for changes.
        shadowOf(Looper.getMainLooper()).idle();
        // The last name is unchanged and the short email belongs to no customer, so nothing was
        // saved.
        assertEquals("Citizen", state().astonCustomer(CUSTOMER).get("lastName"));
        assertNull(state().customerIdForEmail("a@b"));
    }

    /**
     * A valid code shows the server's title and message in a dialog and empties the field, which
     * in turn disables the button.
     */
    @Test
    public void applyAVoucherShowsTheServersMessageAndClearsTheField() throws Exception {
        signIn();
        VoucherActivity voucher = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        EditText code = voucher.findViewById(R.id.voucher_enter_text);
        code.setText("WELCOME10");
        click(voucher, R.id.voucher_apply_button);

        waitFor("the voucher dialog", () -> dialogText().contains("Voucher applied"));
        assertTrue(dialogText().contains("10 bonus points have been added to your account."));
        assertEquals("", code.getText().toString());
        assertFalse(voucher.findViewById(R.id.voucher_apply_button).isEnabled());
    }

    /**
     * The apply button follows the field: any text, even a single space, enables it, and an empty
     * field disables it.
     */
    @Test
    public void voucherButtonNeedsACodeAndTheServersRefusalIsShown() throws Exception {
        signIn();
        VoucherActivity voucher = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        View apply = voucher.findViewById(R.id.voucher_apply_button);
        EditText code = voucher.findViewById(R.id.voucher_enter_text);
        assertFalse(apply.isEnabled());
        code.setText(" ");
        assertTrue(apply.isEnabled());
        code.setText("");
        assertFalse(apply.isEnabled());

        code.setText("FREEMUFFIN");
        click(voucher, R.id.voucher_apply_button);
        // The first use of the code succeeds. The second is refused with the server's reason, and
        // the field keeps the code with the button still enabled.
        waitFor("the first redemption", () -> dialogText().contains("Muffin on us"));
        ShadowDialog.getLatestDialog().dismiss();
        code.setText("FREEMUFFIN");
        click(voucher, R.id.voucher_apply_button);
        waitFor("the refusal", () -> dialogText().contains("Cannot apply voucher"));
        assertTrue(dialogText().contains("You have already used this code"));
        assertEquals("FREEMUFFIN", code.getText().toString());
        assertTrue(apply.isEnabled());
    }

    /**
     * The inbox shows the server's two messages, each row starting with a title line and then the
     * body. The newest message's time is saved as the last viewed timestamp, in epoch
     * milliseconds.
     */
    @Test
    public void messagesInboxListsTheServersMessagesAndStoresTheNewestSeen() throws Exception {
        signIn();
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.messages_list);
        assertTrue(textOf(firstRow(list)).startsWith("Manly opens weekends\nOur Manly Beach cart is open Saturday and Sunday."));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Instant.parse("2024-06-15T08:30:00.000Z").toEpochMilli(), prefs().getLastViewMessageTimestamp());
    }

    /**
     * Opens the support screen with the intent that its own getIntent builds.
     */
    private static SupportActivity supportScreen() {
        return Robolectric.buildActivity(SupportActivity.class, SupportActivity.getIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
    }

    /**
     * Waits for the read-only profile, taps edit and then waits until the last-name field exists,
     * so callers get a ready edit form.
     */
    private static ProfileActivity profileEditForm() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor("the profile", () -> textOf(profile.findViewById(R.id.lay_form)).contains("Citizen"));
        click(profile, R.id.btn_edit);
        waitFor("the edit form", () -> field(profile, "Last name") != null);
        return profile;
    }

    /**
     * Form labels end in " *", so "Last name" finds the field labelled "Last name *".
     */
    private static EditText field(ProfileActivity profile, String label) {
        return formField(profile.findViewById(R.id.lay_form), label + " *");
    }


    /** The data of the intent the screen started, after checking its action. */
    private static String started(TidyActivity activity, String action) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one; it
        // returns null when nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(action, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Measures and lays the list out at 1080 by 1920 on every poll, because the adapter creates
     * row views only during layout; the first row is then returned.
     */
    private static View firstRow(RecyclerView list) {
        waitFor("the first row", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return list.getChildAt(0);
    }

    /**
     * The screen's WebView is taken as the first child of fragment_container.
     */
    private static WebView webView(TidyActivity activity) {
        return (WebView) ((FrameLayout) activity.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    /**
     * Calls the bridge from a separate thread, as page script would. It checks that the charge
     * dialog still appears and that backing out of it sends the page a cancel error.
     */
    @Test
    public void pageScriptAsksOnTheBridgeThreadAndBackCancelsThePayment() throws Exception {
        signIn();
        String page = tidy.baseUrl() + "/order?location=loc-wharf";
        PaymentWebViewActivity pay = Robolectric.buildActivity(PaymentWebViewActivity.class,
                PaymentWebViewActivity.create(RuntimeEnvironment.getApplication(), page)).setup().get();
        ShadowWebView web = shadowOf(webView(pay));
        waitFor("the order page", () -> page.equals(web.getLastLoadedUrl()));

        PaymentJavascriptInterface bridge = (PaymentJavascriptInterface) web.getJavascriptInterface("_tidyInterface");
        Thread script = new Thread(() -> bridge.paymentJSON("{\"reference\":\"web-2\",\"total\":4.5}", "cb2"));
        script.start();
        // Joining ensures the call has returned before the wait for the dialog begins.
        script.join();
        waitFor("the charge question", () -> dialogText().contains("Accept Charge?"));
        // Pressing back on the dialog cancels; the page's callback receives an Error and a null
        // result.
        ShadowDialog.getLatestDialog().onBackPressed();
        waitFor("the cancel sent to the page", () -> web.getLastLoadedUrl()
                .equals("javascript:window._tidyCallback(\"cb2\", new Error(\"Payment cancelled.\"), null);"));
    }

    /**
     * Removes the support form while its request is in flight; the comment must still reach the
     * server, and the latest dialog must close without a crash.
     */
    @Test
    public void supportRequestEndingAfterItsFormIsRemovedDoesNotCrash() throws Exception {
        signIn();
        SupportActivity support = supportScreen();
        ((EditText) support.findViewById(R.id.support_fragment_edit_text)).setText("Sent as I left");
        click(support, R.id.btn_send);
        // commitNow removes the fragment immediately instead of at a later looper pass.
        support.getFragmentManager().beginTransaction()
                .remove(support.getFragmentManager().findFragmentById(R.id.fragment_container)).commitNow();

        waitFor("the comment on the server", () -> state().comments().size() == 1);
        waitFor("the request to end", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Log out must start landing with FLAG_ACTIVITY_CLEAR_TASK and mark the saved store as
     * expired.
     */
    @Test
    public void logOutEmptiesTheBackStackAndForgetsTheStore() throws Exception {
        signIn();
        prefs().setLocationId("loc-wharf");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.settings_button);
        Intent landing = shadowOf(settings).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue((landing.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(prefs().isLocationExpired());
    }

    /**
     * Uploads a small bitmap through an API proxy whose upload URL the server does not know. The
     * upload must fail with a 404, and the profile must never be edited.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void photoRefusedByTheStorageServerFailsAndLeavesTheProfile() throws Exception {
        PhotoUpload target = TidyGson.instance().fromJson("{\"upload\":\"" + tidy.baseUrl() + "/uploads/p-unknown\","
                + "\"photoUrl\":\"" + tidy.baseUrl() + "/photos/p-unknown.jpg\"}", PhotoUpload.class);
        List<String> calls = new ArrayList<>();
        // Only getUploadUrl answers, at once, with the target above; every method returns null and
        // has its name recorded.
        TidyApiClient api = (TidyApiClient) Proxy.newProxyInstance(TidyApiClient.class.getClassLoader(),
                new Class<?>[]{TidyApiClient.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("getUploadUrl")) {
                        ((AsyncResultCallback<PhotoUpload>) args[0]).onSuccess(target);
                    }
                    return null;
                });
        List<Exception> failures = new ArrayList<>();
        new S3PhotoUpload(api).uploadPhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), new AsyncCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(Exception ex) {
                failures.add(ex);
            }
        });
        // Waits for either outcome, a failure or an editProfile call, so an unwanted success is
        // caught as well.
        waitFor("the upload's answer", () -> !failures.isEmpty() || calls.contains("editProfile"));
        assertEquals(List.of("getUploadUrl"), calls);
        assertTrue(failures.get(0).getMessage(), failures.get(0).getMessage().contains("404"));
    }

    /**
     * Picks a gallery item that holds plain text instead of an image and checks the exact error
     * toast.
     */
    @Test
    public void galleryPickThatIsNoImageShowsTheError() throws Exception {
        signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor("the profile", () -> textOf(profile.findViewById(R.id.lay_form)).contains("Citizen"));
        click(profile, R.id.img_avatar);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Tapping list item 1 in the avatar dialog starts an activity for a result; that request
        // is read back so the result below answers it.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri notes = Uri.parse("content://media/external/file/7");
        // With invalid image data refused, Robolectric's BitmapFactory cannot decode the text
        // bytes as an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The content URI yields plain text bytes when the screen opens it.
        shadowOf(profile.getContentResolver()).registerInputStream(notes, new ByteArrayInputStream("shopping list".getBytes()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(notes));
        waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to select photo from gallery: The file is not an image", ShadowToast.getTextOfLatestToast());
    }
}
