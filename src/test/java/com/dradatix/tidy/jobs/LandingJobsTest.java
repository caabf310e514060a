/*
 * Robolectric tests of the landing-screen jobs: app start with or without a session, email,
 * Facebook and Aston Club log-in, password reset, sign-up through the server-defined registration
 * form, guest browsing, analytics hits, form and date-field rules, and error paths. The helpers
 * chain together: introScreen waits for the intro cards, emailLogin goes on through the login
 * popup, and clickTagged taps popup items found by tag. Navigation is checked with waitForStart,
 * which drains the application's queue of started activities. Registration helpers find inputs by
 * their label plus " *", and serverField builds single fields through FieldFactory so each field
 * type is checked on its own.
 */
package com.dradatix.tidy.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dradatix.tidy.JobTest;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.CardListActivity;
import com.dradatix.tidy.activity.CustomRegistrationActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.presentation.landing.LandingPresenter;
import com.dradatix.tidy.ui.component.CustomRegistrationLayout;
import com.dradatix.tidy.ui.component.form.DateField;
import com.dradatix.tidy.ui.component.form.Field;
import com.dradatix.tidy.ui.component.form.FieldFactory;
import com.dradatix.tidy.ui.text.DateEditText;
import com.dradatix.tidy.util.TidyPreferences_;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1-J7 of the landing screen (start, log in, sign up, reset, guest) and the rules they rest on. */
public class LandingJobsTest extends JobTest {

    @Test
    public void appStartLogsInWithStoredSessionElseShowsIntroCards() throws Exception {
        LandingActivity intro = introScreen();
        // With no stored session the intro cards show, including the sign-up button.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_button_signup).getVisibility());

        signIn();
        // A fresh landing screen started after sign-in goes straight on to the card list.
        Robolectric.buildActivity(LandingActivity.class).setup();
        waitForStart(CardListActivity.class);
    }

    @Test
    public void logInWithEmailAndPassword() {
        LandingActivity landing = emailLogin();
        ((EditText) landing.findViewById(R.id.edit_email)).setText(EMAIL);
        ((EditText) landing.findViewById(R.id.edit_password)).setText(PASSWORD);
        click(landing, R.id.btn_login);

        waitForStart(CardListActivity.class);
        // A log-in counts as stored only when both the session id and the session key are present.
        assertTrue(prefs().sessionIdExists() && prefs().sessionKeyExists());
    }

    @Test
    public void logInWithFacebook() {
        LandingActivity landing = introScreen();
        click(landing, R.id.intro_button_login);
        clickTagged(landing, "facebook_button");

        Intent list = waitForStart(CardListActivity.class);
        assertTrue(prefs().sessionIdExists() && prefs().sessionKeyExists());
        // A location id is set before the card list is built from the intent the landing screen
        // started.
        prefs().setLocationId("loc-wharf");
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class, list).setup().get();
        // The cards are loaded once the recycler has an adapter.
        waitFor("the cards", () -> ((RecyclerView) cards.findViewById(R.id.recycler_promo_card_list)).getAdapter() != null);
        assertTrue(titles(cards).contains("Your member card"));
        assertFalse(titles(cards).contains("Please verify your email"));
    }

    @Test
    public void logInWithAstonClubWhenItIsNotInstalledAsksToUpdateIt() {
        LandingActivity landing = introScreen();
        // Aston Club auth is started through the presenter directly; the expected result is the
        // update message and no stored session.
        landing.getLandingPresenter().authUsing(LandingPresenter.AuthType.ASTON);

        waitFor("the Aston Club message", () -> dialogText().contains(landing.getString(R.string.error_update_ac)));
        assertFalse(prefs().sessionIdExists());
    }

    @Test
    public void resetForgottenPassword() {
        LandingActivity landing = emailLogin();
        click(landing, R.id.btn_forgotPassword);
        waitFor("the reset form", () -> landing.findViewById(R.id.btn_send) != null);
        ((EditText) landing.findViewById(R.id.edit_email)).setText(EMAIL);
        click(landing, R.id.btn_send);

        // The reset form and the login form swap in place in the same activity, so after the toast
        // the login button comes back.
        waitFor("the reset toast", () -> "Check your email for a reset link".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the email login form again", () -> landing.findViewById(R.id.btn_login) != null);
    }

    @Test
    public void signUpWithTheServerDefinedForm() {
        LandingActivity landing = introScreen();
        click(landing, R.id.intro_button_signup);
        clickTagged(landing, "signup_button");
        // The intent that started the form is kept, because receiveResult below must be given the
        // same request.
        Intent request = waitForStart(CustomRegistrationActivity.class);

        CustomRegistrationActivity form = registrationForm(request);
        // "hunter22" has 8 characters, above the 6-character password minimum.
        fill(form, "sam@example.com", "hunter22", true);
        click(form, R.id.custom_registration_join_button);
        waitFor("the sign-up to finish", form::isFinishing);
        // The form finishing and a customer existing for the email together show that sign-up
        // reached the server.
        assertNotNull(state().customerIdForEmail("sam@example.com"));

        // The form's result code and intent are handed back to the landing screen, which then
        // opens the card list and stores a session.
        shadowOf(landing).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitForStart(CardListActivity.class);
        assertTrue(prefs().sessionIdExists());
    }

    @Test
    public void browseAsGuest() {
        LandingActivity landing = introScreen();
        click(landing, R.id.btn_skip);
        Intent list = waitForStart(CardListActivity.class);

        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class, list).setup().get();
        assertEquals(cards.getString(R.string.not_authenticated_text), text(cards, R.id.txt_message));
        assertFalse(prefs().sessionIdExists());
    }

    @Test
    public void analyticsRecordsTheSkipEventAndTheCardListScreen() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // Only hits added after this count are checked, so hits from earlier work cannot satisfy
        // the assertions.
        int before = analytics.getHits().size();
        browseAsGuest();

        List<Map<String, String>> hits = analytics.getHits();
        hits = hits.subList(before, hits.size());
        String home = RuntimeEnvironment.getApplication().getString(R.string.home_screen_name);
        // In Google Analytics hit maps "&t" is the hit type, "&ea" the event action and "&cd" the
        // screen name.
        assertTrue(hits.stream().anyMatch(h -> "event".equals(h.get("&t")) && "Tap Skip button".equals(h.get("&ea"))));
        assertTrue(hits.stream().anyMatch(h -> "screenview".equals(h.get("&t")) && home.equals(h.get("&cd"))));
    }

    @Test
    public void signUpFieldChecksShowTheFormErrorAndSendNothing() {
        CustomRegistrationActivity form = registrationForm(new Intent());

        // "abc" has 3 characters, below the 6-character minimum.
        fill(form, "sam@example.com", "abc", true);
        assertEquals("Sorry, Password needs to be at least 6 characters long", join(form));
        // "sam@example" has no dot after the @, so it fails the email check.
        fill(form, "sam@example", "hunter22", true);
        assertEquals("Invalid email address", join(form));
        fill(form, "sam@example.com", "hunter22", false);
        assertEquals(form.getString(R.string.agree_to_terms_error), join(form));

        // None of the three attempts created a customer, and the form stays open.
        assertNull(state().customerIdForEmail("sam@example.com"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStoresNoSession() {
        LandingActivity landing = emailLogin();
        ((EditText) landing.findViewById(R.id.edit_email)).setText(EMAIL);
        ((EditText) landing.findViewById(R.id.edit_password)).setText("wrong-one");
        click(landing, R.id.btn_login);

        waitFor("the error dialog", () -> dialogText().contains("Incorrect email or password"));
        assertFalse(prefs().sessionIdExists());
        // The login form is still on screen after the failure.
        assertNotNull(landing.findViewById(R.id.btn_login));
    }

    @Test
    public void rejectedStoredSessionGoesBackToLandingWithPreferencesCleared() {
        Preferences prefs = prefs();
        prefs.setSessionId("s-stale");
        prefs.setSessionKey("k-stale");
        // A stale session id and key are stored together with a location id.
        prefs.setLocationId("loc-wharf");

        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The server rejects the stale session, so landing starts a new landing screen, finishes
        // itself and clears both session values and the location id.
        waitForStart(LandingActivity.class);
        assertTrue(landing.isFinishing());
        assertFalse(prefs.sessionIdExists() || prefs.sessionKeyExists());
        assertEquals("", prefs.getLocationId());
    }

    private static LandingActivity introScreen() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // Waits until the login button both exists and is visible, so the cards are on screen and
        // not just inflated.
        waitFor("the intro cards", () -> {
            View login = landing.findViewById(R.id.intro_button_login);
            return login != null && login.getVisibility() == View.VISIBLE;
        });
        return landing;
    }

    private static LandingActivity emailLogin() {
        LandingActivity landing = introScreen();
        click(landing, R.id.intro_button_login);
        // The login popup's "login_button" item opens the email login form.
        clickTagged(landing, "login_button");
        waitFor("the email login form", () -> landing.findViewById(R.id.btn_login) != null);
        return landing;
    }

    /** Taps a popup item of the intro screen, once the popups are laid out. */
    private static void clickTagged(LandingActivity landing, String tag) {
        // The search starts at the decor view, so views anywhere in the activity's window are
        // found.
        View root = landing.getWindow().getDecorView();
        waitFor("the " + tag + " item", () -> root.findViewWithTag(tag) != null);
        root.findViewWithTag(tag).performClick();
        // Idling runs the tasks the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitForStart(Class<?> screen) {
        // A one-element array lets the lambda hand the matching intent back out.
        Intent[] started = new Intent[1];
        waitFor(screen.getSimpleName() + " to start", () -> {
            Intent i;
            // Each intent taken from the queue is consumed, so non-matching starts skipped here
            // are gone for later calls.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents without an explicit component are passed over.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    private static CustomRegistrationActivity registrationForm(Intent intent) {
        CustomRegistrationActivity form = Robolectric.buildActivity(CustomRegistrationActivity.class, intent).setup().get();
        // The Email field appearing shows the server-defined fields have been built.
        waitFor("the sign-up fields", () -> field(form, "Email") != null);
        return form;
    }

    private static void fill(CustomRegistrationActivity form, String email, String password, boolean terms) {
        field(form, "First name").setText("Sam");
        field(form, "Last name").setText("Lee");
        field(form, "Email").setText(email);
        field(form, "Password").setText(password);
        ((CheckBox) form.findViewById(R.id.chk_accept)).setChecked(terms);
    }

    /** Taps Join and returns the text of the form's error banner. */
    private static String join(CustomRegistrationActivity form) {
        // The looper is advanced 4 seconds before each tap, so anything due in that time runs
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(form, R.id.custom_registration_join_button);
        ViewGroup parent = form.findViewById(R.id.scroll_parent_reg);
        StringBuilder sb = new StringBuilder();
        // The error banner is taken to be the last child of the scroll parent; its text is
        // collected and trimmed.
        collectText(parent.getChildAt(parent.getChildCount() - 1), sb);
        return sb.toString().trim();
    }

    private static EditText field(CustomRegistrationActivity form, String label) {
        // Required fields carry " *" after the label, so "Email" is looked up as "Email *".
        return formField(form.findViewById(R.id.custom_registration_parent), label + " *");
    }

    @Test
    public void formFieldsReadWhatWasTypedWhateverTheirKeyboard() {
        CustomRegistrationActivity form = registrationForm(new Intent());
        Button join = form.findViewById(R.id.custom_registration_join_button);
        // A new CustomRegistrationLayout starts with no children.
        assertEquals(0, new CustomRegistrationLayout(form, join, R.id.scroll_parent_reg).getChildCount());

        Field nickname = serverField(form, "TEXT", "KEYBOARD", null, "STRING");
        formField(nickname.getView(), "Field").setText("Sammy");
        // A STRING field with no keyboard type returns the text as typed.
        assertEquals("Sammy", nickname.getValue());
        Field age = serverField(form, "TEXT", "KEYBOARD", "DEFAULT", "INTEGER");
        formField(age.getView(), "Field").setText("twelve");
        // An INTEGER field returns null for text that is not a number.
        assertNull(age.getValue());
    }

    @Test
    @Config(qualifiers = "ar-rEG")
    public void datesAreReadInPlainDigitsWhereTheLocaleHasItsOwn() {
        CustomRegistrationActivity form = registrationForm(new Intent());
        Field birthday = serverField(form, "BIRTH_DATE", "DATEPICKER", null, "STRING");
        ((EditText) birthday.getView().findViewById(R.id.date_field_id)).setText("12121990");
        // Typed digits are month, day, year, so "12121990" reads as December 12, 1990 and returns
        // in yyyy-MM-dd form.
        assertEquals("1990-12-12", birthday.getValue());
        DateField visit = (DateField) serverField(form, "TEXT", "DATEPICKER", null, "STRING");
        // Calendar months count from 0, so DECEMBER (11) must come out as month 12.
        visit.onDateSet(null, 1990, Calendar.DECEMBER, 12);
        assertEquals("1990-12-12", visit.getValue());
    }

    @Test
    public void birthdayBoxKeepsTheTypedDayWithinItsMonth() {
        DateEditText birthday = registrationForm(new Intent()).findViewById(R.id.date_field_id);
        birthday.setText("01311990");
        // "01311990" is January 31, a valid day, kept as 31.
        assertEquals(31, birthday.getCalendar().get(Calendar.DAY_OF_MONTH));
        birthday.setText("02301990");
        // "02301990" asks for February 30; 1990 is not a leap year, so the day is held at the
        // month's last day, 28.
        assertEquals("02/28/1990", birthday.getText().toString());
        birthday.setCalendar(new GregorianCalendar(1990, Calendar.MARCH, 5));
        // Setting the calendar rewrites the box as MM/dd/yyyy with leading zeros.
        assertEquals("03/05/1990", birthday.getText().toString());
    }

    /** A field as the server may define it, labelled "Field". */
    private static Field serverField(Context context, String type, String inputType, String keyboardType, String dataType) {
        ProfileFieldsResponse.ProfileField f = new ProfileFieldsResponse.ProfileField();
        f.label = "Field";
        f.type = type;
        f.inputType = inputType;
        f.keyboardType = keyboardType;
        f.dataType = dataType;
        return new FieldFactory(context, "").create(f);
    }

    @Test
    public void logInThenLosingTheServerShowsTheErrorOnTheLanding() {
        LandingActivity landing = emailLogin();
        ((EditText) landing.findViewById(R.id.edit_email)).setText(EMAIL);
        ((EditText) landing.findViewById(R.id.edit_password)).setText(PASSWORD);
        // The network goes as soon as the session is stored, before the user and check-in query.
        SharedPreferences.OnSharedPreferenceChangeListener dropNetwork = (p, key) -> {
            // Only the write of the session key triggers this.
            if ("sessionKey".equals(key)) {
                tidy.stop();
            }
        };
        // The listener is registered on the same store that TidyPreferences_ writes;
        // SharedPreferences keeps listeners only weakly, so the local variable keeps it reachable.
        SharedPreferences store = new TidyPreferences_(RuntimeEnvironment.getApplication()).getSharedPreferences();
        store.registerOnSharedPreferenceChangeListener(dropNetwork);
        click(landing, R.id.btn_login);

        waitFor("the error dialog", () -> dialogText().contains("An error occurred - no response"));
        // After the error the landing screen stays open.
        assertFalse(landing.isFinishing());
    }
}
