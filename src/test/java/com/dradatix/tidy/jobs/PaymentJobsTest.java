/*
 * Drives the in-store payment, open transaction, phone verification and card management screens
 * under Robolectric, and checks each step against the server state read through state() and
 * graphql(). Each test signs in, builds a screen with Robolectric.buildActivity, acts on its
 * views, then polls with waitFor until the server or the screen changes, instead of asserting at
 * once. Screens that start other screens are chained by hand: the next started intent is pulled
 * from the shadow and built, or a result is handed back with receiveResult. The private helpers
 * below stack on each other; openActiveTransaction runs checkInThroughApp first, and swipe needs
 * row to lay the list out before a view holder exists.
 */
package com.dradatix.tidy.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.dradatix.tidy.JobTest;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.AstonClubCompletedTransactionActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubLeaveActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.adapter.payment.CreditCardTouchHelper;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.AstonClubEventEmitter;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.models.astonclub.AstonClubEvent;
import com.dradatix.tidy.domain.models.astonclub.TransactionEvent;
import com.dradatix.tidy.infrastructure.AstonClubWebSocketsEventClient;
import com.dradatix.tidy.presentation.phoneverify.PhoneVerifyActivity;
import com.dradatix.tidy.ui.component.InternationalPhoneNumberInputView;
import com.dradatix.tidy.ui.component.StatusView;
import com.dradatix.tidy.ui.component.StatusView_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J16-J20 (Aston Club pay in store, active transaction, phone verification, add card, manage cards). */
public class PaymentJobsTest extends JobTest {

    @Test
    public void payAtVenueSetsLimitAndChecksIn() throws Exception {
        // openLimitStep selects loc-quay, where the payment screen stops at a limit field; at
        // loc-wharf (see checkInThroughApp) it checks in straight away.
        AstonClubPaymentActivity pay = openLimitStep();
        ((EditText) pay.findViewById(R.id.editLimit)).setText("25");
        // The typed "25" reaches the server as a number, so the stored limit compares equal to the
        // Double 25.0 below; assertEquals on objects would fail on an Integer 25.
        click(pay, R.id.buttonConfirm);
        waitFor("check-in on the server", () -> state().astonCheckIn(CUSTOMER) != null);
        assertEquals(25.0, state().astonCheckIn(CUSTOMER).get("limit"));
        // The payment screen finishes itself after the check-in, and the screen it started last is
        // the current transaction screen.
        waitFor("payment screen to close", pay::isFinishing);
        assertEquals(AstonClubCurrentTransactionActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void limitUnderTenIsRefused() throws Exception {
        AstonClubPaymentActivity pay = openLimitStep();
        EditText limit = pay.findViewById(R.id.editLimit);
        limit.setText("9");
        // At 9 the confirm button is gone, so the keyboard's Go action is the only way left to
        // submit.
        assertEquals(View.GONE, pay.findViewById(R.id.buttonConfirm).getVisibility());
        limit.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor("the alert", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Limit must be at least $10", ShadowToast.getTextOfLatestToast());
        // The refused limit never reaches the server, so no check-in exists for the customer.
        assertNull(state().astonCheckIn(CUSTOMER));
        limit.setText("10");
        // Showing the button again at exactly 10 makes 10 the lowest accepted limit.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.buttonConfirm).getVisibility());
    }

    @Test
    public void activeTransactionChangesCardAndLeaves() throws Exception {
        signIn();
        // A second card gives the card list two rows; row 1 is this new card, as the cardId check
        // further down proves.
        String second = addCardOnServer("fake-mastercard-nonce");
        Activity tx = openActiveTransaction();
        // The transaction screen shows the check-in number the server issued.
        assertTrue(screenText(tx).contains((String) state().astonCheckIn(CUSTOMER).get("number")));
        click(tx, R.id.btn_change_payment);
        // Change payment opens the card list for a result; the list is built from that same intent
        // so it gets the extras the transaction screen put in it.
        ShadowActivity.IntentForResult pick = shadowOf(tx).getNextStartedActivityForResult();
        assertEquals(PaymentMethodListActivity.class.getName(), pick.intent.getComponent().getClassName());
        PaymentMethodListActivity list = Robolectric.buildActivity(PaymentMethodListActivity.class, pick.intent).setup().get();
        row(list, 1).findViewById(R.id.click_layout).performClick();
        // The list's result code and data are handed back to the transaction screen, as the
        // framework would do when the list closes.
        shadowOf(tx).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitFor("the card change on the server", () -> second.equals(state().astonCheckIn(CUSTOMER).get("cardId")));
        click(tx, R.id.btnLeave);
        // Leave asks for confirmation first; only the positive button checks out.
        assertTrue(dialogText().contains("Are you sure?"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("check-out on the server", () -> state().astonCheckIn(CUSTOMER) == null);
        // startedClass drains started intents until one names the completed screen, so intents
        // started earlier are skipped.
        waitFor("the completed screen", () -> startedClass(tx, AstonClubCompletedTransactionActivity.class));
    }

    @Test
    public void notificationLeaveActionChecksOut() throws Exception {
        signIn();
        checkInThroughApp();
        // Takes the first posted notification that carries actions; notification() fails the test
        // if none does.
        Notification active = notification(n -> n.actions != null);
        // getSavedIntent reads back the intent wrapped in the first action's PendingIntent, which
        // must target the leave screen.
        Intent leave = shadowOf(active.actions[0].actionIntent).getSavedIntent();
        assertEquals(AstonClubLeaveActivity.class.getName(), leave.getComponent().getClassName());
        // Building the leave screen from that intent brings up the same question as the Leave
        // button on the transaction screen.
        Activity leaving = Robolectric.buildActivity(AstonClubLeaveActivity.class, leave).setup().get();
        waitFor("the leave question", () -> dialogText().contains("Are you sure?"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("check-out on the server", () -> state().astonCheckIn(CUSTOMER) == null);
        waitFor("the completed screen", () -> startedClass(leaving, AstonClubCompletedTransactionActivity.class));
    }

    @Test
    public void astonEventReachesBackgroundMonitorAndNotifies() throws Exception {
        // The process-wide socket is cleared before anything opens one, so the app connects to
        // this test's server.
        resetSharedAstonSocket();
        signIn();
        Activity tx = openActiveTransaction();
        BackgroundMonitor monitor = ((TidyApplication) tx.getApplication()).getApplicationComponent().getBackgroundMonitor();
        // Opening the transaction screen is enough to have the application's monitor running.
        assertTrue(monitor.isMonitoring());
        // Clears notifications already posted, such as the check-in one, so the poll below only
        // passes on one raised afterwards.
        notifications().cancelAll();
        // The socket opens in the background with no signal, so the sale is rung up again until an event gets through.
        int[] polls = {0};
        waitFor("a notification from the monitor", () -> {
            // Posts a sale on polls 0, 25, 50 and so on, so the first poll sells at once and later
            // ones keep trying without flooding the server.
            if (polls[0]++ % 25 == 0) {
                state().postTransaction(CUSTOMER, "Flat white", 4.5);
            }
            return !shadowOf(notifications()).getAllNotifications().isEmpty();
        });
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        // The monitor's notification names the check-in's store in its title, and its text carries
        // an amount other than "$0.00", so the sale's total reached it.
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().endsWith("Wharf Street"));
        assertFalse("$0.00".equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
    }

    @Test
    public void verifyPhoneBySms() throws Exception {
        signIn();
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class).setup().get();
        // Send is enabled before anything is typed once the number already held for the customer
        // loads.
        waitFor("send enabled for the stored number", () -> verify.findViewById(R.id.btn_send).isEnabled());
        ((EditText) verify.findViewById(R.id.phone_number_edit_text)).setText("0412 999 888");
        click(verify, R.id.btn_send);
        // The code field only appears after a successful send, and the code the server issued is
        // then read back from state.
        waitFor("the code entry", () -> verify.findViewById(R.id.verification_code_input_layout).getVisibility() == View.VISIBLE);
        ((EditText) verify.findViewById(R.id.verification_code_edit_text)).setText(state().lastVerificationCode(CUSTOMER));
        click(verify, R.id.btn_verify);
        waitFor("the screen to finish", verify::isFinishing);
        // A verified number ends the screen with RESULT_VERIFIED and an IS_VERIFIED_KEY extra set
        // to true.
        assertEquals(PhoneVerifyActivity.RESULT_VERIFIED, shadowOf(verify).getResultCode());
        assertTrue(shadowOf(verify).getResultIntent().getBooleanExtra(PhoneVerifyActivity.IS_VERIFIED_KEY, false));
        // The local number typed as "0412 999 888" is saved without its leading zero and with the
        // +61 country code.
        assertEquals("+61 412 999 888", state().astonCustomer(CUSTOMER).get("mobile"));
    }

    @Test
    public void invalidPhoneNumberCannotBeSent() throws Exception {
        signIn();
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class).setup().get();
        waitFor("send enabled for the stored number", () -> verify.findViewById(R.id.btn_send).isEnabled());
        ((EditText) verify.findViewById(R.id.phone_number_edit_text)).setText("1234");
        // Four digits is not a valid number, so send goes disabled.
        assertFalse(verify.findViewById(R.id.btn_send).isEnabled());
        click(verify, R.id.btn_send);
        // Even after the click attempt the server issued no code.
        assertNull(state().lastVerificationCode(CUSTOMER));
    }

    @Test
    public void addCardThroughDropIn() throws Exception {
        signIn();
        // openAddCard returns only once add-card has started the drop-in for a result.
        AstonClubAddCardActivity unpaid = openAddCard();
        ShadowActivity.IntentForResult dropIn = shadowOf(unpaid).getNextStartedActivityForResult();
        Activity standIn = Robolectric.buildActivity(DropInActivity.class, dropIn.intent).setup().get();
        // The drop-in built from that intent finishes with a cancel, and handing that back closes
        // add-card with RESULT_CANCELED, no data and no new card.
        shadowOf(unpaid).receiveResult(dropIn.intent, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        waitFor("cancelled add-card to close", unpaid::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
        assertNull(shadowOf(unpaid).getResultIntent());
        assertEquals(1, cardsOnServer().size());

        AstonClubAddCardActivity paid = openAddCard();
        Intent dropInIntent = shadowOf(paid).getNextStartedActivityForResult().intent;
        // A drop-in result carrying a nonce is built by hand and returned with RESULT_OK, so no
        // drop-in screen is run for the second attempt.
        shadowOf(paid).receiveResult(dropInIntent, Activity.RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT,
                new DropInResult(new PaymentMethodNonce("fake-valid-nonce"))));
        waitFor("the card on the server", () -> cardsOnServer().size() == 2);
        waitFor("add-card to close", paid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        // The card added at index 1 becomes the default card in prefs.
        assertEquals(cardsOnServer().get(1).get("id"), prefs().getDefaultCardId());
    }

    @Test
    public void managePaymentMethodsSetsDefaultAndDeletes() throws Exception {
        signIn();
        String second = addCardOnServer("fake-mastercard-nonce");
        PaymentMethodListActivity list = openCardList(true);
        // With RETURN_ON_SELECT_CARD false, tapping a row sets that card as default instead of
        // closing the list.
        row(list, 1).findViewById(R.id.click_layout).performClick();
        assertEquals(second, prefs().getDefaultCardId());
        // Swiping row 0, the original card, asks before deleting it.
        swipe(list, 0);
        assertTrue(dialogText().contains("Delete this card?"));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button deletes on the server, leaving only the card that was made default.
        waitFor("removal on the server", () -> cardsOnServer().size() == 1);
        assertEquals(second, cardsOnServer().get(0).get("id"));
    }

    @Test
    public void deleteBlockedWhenNotAllowed() throws Exception {
        signIn();
        PaymentMethodListActivity list = openCardList(false);
        swipe(list, 0);
        // With ALLOW_DELETE false the swipe shows a toast and opens no dialog; dialogText reads ""
        // when no dialog shows.
        assertEquals("This card cannot be deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("", dialogText());
        assertEquals(1, cardsOnServer().size());
    }

    // ---- shared setup

    private AstonClubPaymentActivity openLimitStep() throws Exception {
        signIn();
        // The location is set before buildActivity because setup creates the screen there and
        // then.
        prefs().setLocationId("loc-quay");
        AstonClubPaymentActivity pay = Robolectric.buildActivity(AstonClubPaymentActivity.class).setup().get();
        // The limit field may not exist right after setup, so the helper waits for it.
        waitFor("the limit step", () -> pay.findViewById(R.id.editLimit) != null);
        return pay;
    }

    /** Pays in store at loc-wharf (no limit) as the app does, and returns the payment screen. */
    private AstonClubPaymentActivity checkInThroughApp() {
        prefs().setLocationId("loc-wharf");
        AstonClubPaymentActivity pay = Robolectric.buildActivity(AstonClubPaymentActivity.class).setup().get();
        // Waits for both the server check-in and the screen finishing, so callers can read the
        // intent the payment screen started.
        waitFor("check-in", () -> state().astonCheckIn(CUSTOMER) != null && pay.isFinishing());
        return pay;
    }

    private Activity openActiveTransaction() {
        AstonClubPaymentActivity pay = checkInThroughApp();
        // The intent started as the payment screen finished is the transaction screen's, and
        // building from it keeps its extras.
        Intent next = shadowOf(pay).getNextStartedActivity();
        Activity tx = Robolectric.buildActivity(AstonClubCurrentTransactionActivity.class, next).setup().get();
        // The screen is ready once its container is visible and it shows the card the check-in was
        // made with.
        waitFor("the open check-in on screen", () -> tx.findViewById(R.id.container).getVisibility() == View.VISIBLE
                && screenText(tx).contains("Visa ending 1111"));
        return tx;
    }

    private AstonClubAddCardActivity openAddCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AstonClubAddCardActivity.class);
        AstonClubAddCardActivity add = Robolectric.buildActivity(AstonClubAddCardActivity.class, intent).setup().get();
        // startedForResult only peeks, so the drop-in intent stays queued for the test to take.
        waitFor("the drop-in", () -> startedForResult(add));
        return add;
    }

    private PaymentMethodListActivity openCardList(boolean allowDelete) {
        // RETURN_ON_SELECT_CARD false keeps the list open on a tap; ALLOW_DELETE decides whether a
        // swipe may delete.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodListActivity.class)
                .putExtra("ALLOW_DELETE", allowDelete).putExtra("RETURN_ON_SELECT_CARD", false);
        PaymentMethodListActivity list = Robolectric.buildActivity(PaymentMethodListActivity.class, intent).setup().get();
        // Waits until the adapter holds as many rows as the server has cards, not just for an
        // adapter to be set.
        waitFor("the cards", () -> list.<RecyclerView>findViewById(R.id.payment_list).getAdapter() != null
                && list.<RecyclerView>findViewById(R.id.payment_list).getAdapter().getItemCount() == cardsOnServer().size());
        return list;
    }

    private static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.payment_list);
        // The adapter must hold more rows than the position; row 1 needs at least 2.
        waitFor("row " + position, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        // Robolectric does not lay views out by itself; measuring and laying out at 1080 by 1920
        // makes the RecyclerView bind view holders, without which findViewHolderForAdapterPosition
        // returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A sideways swipe, delivered as the list's touch helper delivers it. */
    private static void swipe(PaymentMethodListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.payment_list);
        // row is called for its layout only, so a view holder exists at this position.
        row(list, position);
        // A new CreditCardTouchHelper for the list gets onSwiped directly, with START as the
        // direction, so no touch events are simulated.
        new CreditCardTouchHelper(list).onSwiped(rv.findViewHolderForAdapterPosition(position), ItemTouchHelper.START);
        // Idling the main looper lets the dialog or toast the swipe posts show before the caller
        // checks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean startedForResult(Activity a) {
        // Peeks without consuming, so the intent is still there for
        // getNextStartedActivityForResult later.
        ShadowActivity.IntentForResult i = shadowOf(a).peekNextStartedActivityForResult();
        return i != null && i.intent.getComponent().getClassName().equals(DropInActivity.class.getName());
    }

    private static boolean startedClass(Activity a, Class<?> cls) {
        // Each call consumes the intent it reads, so a second check for the same class needs a
        // second start.
        Intent i = shadowOf(a).getNextStartedActivity();
        while (i != null && !cls.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(a).getNextStartedActivity();
        }
        return i != null;
    }

    private static String screenText(Activity a) {
        return textOf(a.getWindow().getDecorView());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification notification(java.util.function.Predicate<Notification> which) {
        for (Notification n : shadowOf(notifications()).getAllNotifications()) {
            if (which.test(n)) {
                return n;
            }
        }
        // Fails the test when no posted notification matches.
        throw new AssertionError("no such notification");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> cardsOnServer() {
        // The customer record keeps its cards as a list of maps, each with an "id"; the cast is
        // unchecked.
        return (List<Map<String, Object>>) state().astonCustomer(CUSTOMER).get("cards");
    }

    /** Adds a card for the signed-in customer straight through the API, as another device would. */
    @SuppressWarnings("unchecked")
    private String addCardOnServer(String nonce) throws Exception {
        Map<String, Object> r = graphql("mutation { addPaymentMethodV2(details: {nonce: \"" + nonce + "\"}) { paymentMethod { id } } }");
        // Walks addPaymentMethodV2, then paymentMethod, then id in the response map to return the
        // new card's id.
        return (String) ((Map<String, Object>) ((Map<String, Object>) r.get("addPaymentMethodV2")).get("paymentMethod")).get("id");
    }

    /**
     * The app keeps one Aston socket per process, bound to the first server address and token it saw; a fresh
     * stand-in server per test needs a fresh one.
     */
    private static void resetSharedAstonSocket() throws Exception {
        Field shared = AstonClubWebSocketsEventClient.class.getDeclaredField("sSharedWebSocketsConnection");
        // setAccessible lets the static field be written whatever its access modifier; setting it
        // to null on a null instance clears it.
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @Test
    public void astonSocketIsReusedWithinItsCloseDelayAndClosesFromAnyThread() throws Exception {
        signIn();
        checkInThroughApp();
        // Cleared after the app's own check-in, so the client built next opens its own connection
        // with the current token and the aston socket address.
        resetSharedAstonSocket();
        AstonClubWebSocketsEventClient client = new AstonClubWebSocketsEventClient(() -> prefs().getAstonToken(), aston.wsUrl());
        AtomicInteger heard = new AtomicInteger();
        AstonClubEventEmitter.Listener listener = new AstonClubEventEmitter.Listener() {
            @Override
            public void onTransactionEvent(String eventName, TransactionEvent event) {
                heard.incrementAndGet();
            }

            @Override
            public void onCheckinEvent(String eventName, AstonClubEvent event) {
            }
        };
        // Adding, removing and adding again leaves one registration; the exact count of 1 below
        // fails if the listener is called twice per event.
        client.addListener(listener);
        client.removeListener(listener);
        client.addListener(listener);
        int[] polls = {0};
        waitFor("an event through the socket", () -> {
            if (polls[0]++ % 25 == 0) {
                state().postTransaction(CUSTOMER, "Flat white", 4.5);
            }
            return heard.get() > 0;
        });
        // The half-second pause lets events from the repeated sales above arrive before the
        // counter is reset.
        Thread.sleep(500);
        heard.set(0);
        state().postTransaction(CUSTOMER, "Muffin", 5.0);
        waitFor("the next event", () -> heard.get() > 0);
        // The 300 ms wait gives a duplicate delivery time to arrive, so heard must be exactly 1
        // for the single Muffin sale.
        Thread.sleep(300);
        assertEquals(1, heard.get());

        // close runs on another thread; get() waits for it and rethrows anything close threw,
        // wrapped in an ExecutionException, failing the test.
        FutureTask<Void> close = new FutureTask<>(client::close, null);
        new Thread(close).start();
        close.get();
    }

    @Test
    public void phoneNumberBoxTakesTypingOnAScreenThatDoesNotCheckIt() {
        AstonClubAddCardActivity host = Robolectric.buildActivity(AstonClubAddCardActivity.class).setup().get();
        InternationalPhoneNumberInputView number = new InternationalPhoneNumberInputView(host);
        ((EditText) number.findViewById(R.id.phone_number_edit_text)).setText("2015550123");
        // Ten digits typed with no country code come back formatted with +1.
        assertEquals("+1 201-555-0123", number.getNumber());
    }

    @Test
    public void statusBuiltInCodeShowsItsTextInBlack() {
        StatusView status = StatusView_.build(RuntimeEnvironment.getApplication());
        status.setStatusText("Adding your card");
        // setStatusText leaves the label's text colour black.
        assertEquals(Color.BLACK, ((TextView) status.findViewById(R.id.labelStatus)).getCurrentTextColor());
    }

    @Test
    public void deletingMarkedCardsClearsTheDefaultWhenItIsTheLastMarked() throws Exception {
        signIn();
        // The second card is made default so that it is among the cards deleted below.
        prefs().setDefaultCardId(addCardOnServer("fake-mastercard-nonce"));
        PaymentMethodListActivity list = openCardList(true);
        // A long click on row 0 starts marking, and the click on row 1 then marks that row too
        // rather than setting a default, since both are deleted below.
        row(list, 0).findViewById(R.id.click_layout).performLongClick();
        row(list, 1).findViewById(R.id.click_layout).performClick();
        // The right menu bar button deletes every marked card.
        click(list, R.id.menubar_button_right);
        waitFor("removal on the server", () -> cardsOnServer().isEmpty());
        waitFor("the emptied list", () -> list.<RecyclerView>findViewById(R.id.payment_list).getAdapter().getItemCount() == 0);
        // The default card was among those deleted, so the default id is cleared to "".
        assertEquals("", prefs().getDefaultCardId());
    }
}
