/*
 * Base for Robolectric job tests. Before each test it starts a TidyApiServer and an AstonServer
 * that share one TidyState, records their URLs in system properties, and stops both after the
 * test. Subclasses drive the app on the paused main looper, and waitFor and click idle it so
 * posted work runs. signIn logs in over HTTP and stores the session in Preferences; graphql then
 * sends that session as headers. The other helpers read card titles, dialog text and form fields.
 */
package com.dradatix.tidy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatix.tidy.activity.CardListActivity;
import com.dradatix.tidy.adapter.promotion.CardAdapter;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.ioc.modules.AndroidAnnotationsServiceProvider;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.aston.AstonServer;
import stubs.tidy.TidyApiServer;
import stubs.tidy.TidyState;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app as its manifest starts it, pointed through the server-root setting at fresh
 * stand-in servers on the loopback address. The main looper stays paused, so waiting idles it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String EMAIL = "jane@example.com";
    protected static final String PASSWORD = "secret123";
    protected static final String CUSTOMER = "cust-jane";

    protected TidyApiServer tidy;
    protected AstonServer aston;

    @Before
    public void startServers() throws Exception {
        tidy = new TidyApiServer(0);
        tidy.start();
        // Created after tidy because it takes tidy's state.
        aston = new AstonServer(tidy.state(), 0, 0);
        aston.start();
        // Set on every test because each test makes new server objects.
        System.setProperty("tidy.api.url", tidy.baseUrl());
        System.setProperty("tidy.rest.url", tidy.baseUrl());
        System.setProperty("tidy.web.host", "127.0.0.1");
        System.setProperty("aston.rest.url", aston.restUrl());
        System.setProperty("aston.ws.url", aston.wsUrl());
    }

    @After
    public void stopServers() throws Exception {
        // Stops in the reverse order of starting.
        aston.stop();
        tidy.stop();
    }

    protected TidyState state() {
        return tidy.state();
    }

    protected static Preferences prefs() {
        return AndroidAnnotationsServiceProvider.getTidyPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores a session as the app's login does, for jobs that start signed in. */
    @SuppressWarnings("unchecked")
    protected Preferences signIn() throws Exception {
        // Logs in over HTTP directly rather than through the app's screens, then writes the result
        // where the app keeps its session.
        HttpURLConnection c = (HttpURLConnection) new URL(tidy.baseUrl() + "/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Tidy-App-Key", "YOUR_TIDY_APP_KEY");
        c.setRequestProperty("User-Agent", "Tidy-Android/1.0 (test)");
        try (OutputStream out = c.getOutputStream()) {
            // The body is built by concatenation without escaping, which holds only while EMAIL
            // and PASSWORD contain no quote or backslash.
            out.write(("{\"emailAddress\":\"" + EMAIL + "\",\"password\":\"" + PASSWORD + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, which fails the test. Gson parses the
        // body into a Map, so a missing sessionId or sessionKey is stored as null.
        Map<String, Object> auth = new Gson().fromJson(new String(c.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8), Map.class);
        Preferences prefs = prefs();
        prefs.setSessionId((String) auth.get("sessionId"));
        prefs.setSessionKey((String) auth.get("sessionKey"));
        prefs.setHasRunTutorial(true);
        return prefs;
    }

    /** Runs a GraphQL operation as the signed-in customer, as a venue's own system or another device would. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> graphql(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(tidy.baseUrl() + "/graphql").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Tidy-App-Key", "YOUR_TIDY_APP_KEY");
        c.setRequestProperty("User-Agent", "Tidy-Android/1.0 (test)");
        // Both headers come from Preferences, so signIn must have run earlier in the same test.
        c.setRequestProperty("Tidy-Session-ID", prefs().getSessionId());
        c.setRequestProperty("Tidy-Auth-Key", prefs().getSessionKey());
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(Map.of("query", query)).getBytes(StandardCharsets.UTF_8));
        }
        // Only the data member is returned. Any errors member is dropped, and the result is null
        // when data is absent.
        Map<String, Object> r = new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        return (Map<String, Object>) r.get("data");
    }

    /** Idles the main looper until the condition holds, while the app's HTTP calls run on their threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // 15 s of wall-clock time, measured from the call.
        long end = System.currentTimeMillis() + 15000;
        // The condition is tested before any idling, so one that already holds returns after a
        // single final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Idling runs main-thread work posted by the background HTTP calls, and the 20 ms
            // sleep gives those threads time. That allows about 750 rounds before the deadline.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle, so work posted together with the change that made the condition true also
        // runs before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // Throws NullPointerException when the id is not in the activity's layout. The idle
        // afterwards runs whatever the click posted.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of the card list's cards, between its header and footer. */
    protected static List<String> titles(CardListActivity a) {
        CardAdapter adapter = (CardAdapter) ((RecyclerView) a.findViewById(R.id.recycler_promo_card_list)).getAdapter();
        List<String> titles = new ArrayList<>();
        // Skips position 0 and the last position, the header and footer. For example, 5 items give
        // positions 1 to 3; fewer than 3 items give an empty list.
        for (int i = 1; i < adapter.getItemCount() - 1; i++) {
            titles.add(adapter.getItem(i).title);
        }
        return titles;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the newest dialog on screen, or "" when none is showing. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing is checked as well.
        if (d == null || !d.isShowing()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Starting at the decor view takes in every visible TextView in the dialog's window.
        collectText(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    protected static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        collectText(v, sb);
        return sb.toString();
    }

    /** The EditText of the form field whose floating label is the given text. */
    protected static EditText formField(View v, String label) {
        // String.valueOf turns a null hint into "null" instead of failing.
        if (v instanceof TextInputLayout && label.equals(String.valueOf(((TextInputLayout) v).getHint()))) {
            return ((TextInputLayout) v).getEditText();
        }
        // Search is depth-first, and the first match in child order wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = formField(((ViewGroup) v).getChildAt(i), label);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    protected static void collectText(View v, StringBuilder sb) {
        // An invisible or gone view hides its whole subtree from the result.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // EditText extends TextView, so field contents are included, and each text ends with a
            // newline.
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectText(g.getChildAt(i), sb);
            }
        }
    }
}
