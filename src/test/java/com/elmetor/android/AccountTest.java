/*
 * Drives the login, sign-up, password-reset and main screens in Robolectric against the test
 * server, then checks what the user sees and what is stored. Helpers type into fields, click a
 * button and then wait, either for a new toast, whose text they return, or for the next started
 * activity. State passes between screens through the "user" preferences (status, id, email, name)
 * and reaches the main screen through its drawer, read as the titles of the drawer list's rows.
 * Comparing Volley network-thread counts before and after some requests shows that repeated
 * requests add no lasting network threads.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 11: login, sign-up, password reset, logout and the drawer's two states. */
public class AccountTest extends AppTestBase {
    /**
     * Titles in row order for each drawer state; drawerTitles compares them as ordered lists, so
     * order matters.
     */
    private static final List<String> LOGGED_OUT = Arrays.asList("Home", "Settings", "Login");
    private static final List<String> LOGGED_IN = Arrays.asList("Home", "Favourites", "Profile", "Settings", "Logout");

    @Test
    public void loginSwitchesTheDrawerAndLogoutSwitchesItBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Lets the drawer fill before it is read; the thread count taken next is the baseline for
        // the check after login.
        idleFor(100);
        long threads = networkThreads();
        assertEquals(LOGGED_OUT, drawerTitles(main));
        LoginActivity login = open(LoginActivity.class, tapDrawer(main, "Login"));

        // A wrong password leaves nothing stored and starts no screen.
        assertEquals("Wrong email or password",
                submit(login, R.id.signin, R.id.email, "ada@example.com", R.id.password, "wrong-password"));
        assertFalse(user().getBoolean("status", false));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Only the password is retyped; the email field still holds the address from the failed
        // attempt.
        Intent back = submitAndLeave(login, R.id.signin, R.id.password, "ada12345");
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(user().getBoolean("status", false));
        assertEquals(Arrays.asList("1", "ada@example.com", "Ada Fernwood"),
                Arrays.asList(user().getString("id", ""), user().getString("email", ""), user().getString("name", "")));
        // Hands the login screen's intent to the existing MainActivity, as a new intent, so that
        // same instance rebuilds its drawer.
        controller.newIntent(back);
        idleFor(100);
        assertEquals(LOGGED_IN, drawerTitles(main));
        // An equal count shows the two login requests left no extra Volley network threads
        // running.
        assertEquals(threads, networkThreads());

        // Logout asks first: Cancel keeps the user logged in, YES logs out.
        tapDrawer(main, "Logout");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(50);
        assertFalse(dialog.isShowing());
        assertTrue(user().getBoolean("status", false));
        assertNull(shadowOf(main).getNextStartedActivity());
        tapDrawer(main, "Logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits instead of reading once, because the restart may be started only after the looper
        // runs.
        Intent restart = nextActivity(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The default of true makes this pass only if status was actually stored as false, not
        // merely absent.
        assertFalse(user().getBoolean("status", true));
        controller.newIntent(restart);
        idleFor(100);
        assertEquals(LOGGED_OUT, drawerTitles(main));
    }

    @Test
    public void invalidInputIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // "ada@example" has no dot after the "@", so it is refused.
        assertEquals("Please enter a valid email", submit(login, R.id.signin, R.id.email, "ada@example", R.id.password, "x"));

        login.findViewById(R.id.signup).performClick();
        SignUpActivity signUp = open(SignUpActivity.class, shadowOf(login).getNextStartedActivity());
        // No password is typed here: the address without "@" is the reason for refusal.
        assertEquals("Please enter a valid email", submit(signUp, R.id.signup, R.id.name, "New", R.id.email, "new.example.com"));

        login.findViewById(R.id.reset_pass).performClick();
        PassResetActivity reset = open(PassResetActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("Please enter a valid email", submit(reset, R.id.reset_pass, R.id.email, ""));

        // Gives any request that was sent time to reach the server before its log is scanned; the
        // pattern matches any path that starts with one of the three endpoints.
        idleFor(300);
        for (String request : server.requests()) {
            assertFalse(request, request.matches("/api/(login|signup|password_reset).*"));
        }
        assertFalse(user().getBoolean("status", false));
    }

    @Test
    public void signUpCreatesAUserAndRefusesATakenEmail() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signup).performClick();
        Intent signUp = shadowOf(login).getNextStartedActivity();
        // Success leaves the sign-up screen, so the helper waits for the screen it starts instead
        // of a toast.
        submitAndLeave(open(SignUpActivity.class, signUp), R.id.signup,
                R.id.name, "Cleo Marsh", R.id.email, "cleo@example.com", R.id.password, "cleo-pass");
        // The server's user record supplies the id it assigned; reading it can throw a checked
        // exception, hence the method's throws clause.
        String id = server.user("cleo@example.com").getString("id");
        assertEquals("Cleo Marsh", server.user("cleo@example.com").getString("name"));
        assertTrue(user().getBoolean("status", false));
        // The id stored on the device must be the one the server assigned.
        assertEquals(id, user().getString("id", null));

        long threads = networkThreads();
        // Reuses the first sign-up intent to build a fresh screen for the same email.
        assertEquals("Email already registered", submit(open(SignUpActivity.class, signUp), R.id.signup,
                R.id.name, "Cleo Again", R.id.email, "cleo@example.com", R.id.password, "other"));
        assertEquals(threads, networkThreads());
    }

    @Test
    public void passwordResetAnswersAKnownEmailAndRefusesAnUnknownOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.reset_pass).performClick();
        PassResetActivity reset = open(PassResetActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("Password reset link sent to ada@example.com", submit(reset, R.id.reset_pass, R.id.email, "ada@example.com"));
        long threads = networkThreads();
        // The count is taken after the first reset, so any thread added by the refused request
        // would show.
        assertEquals("Email not found", submit(reset, R.id.reset_pass, R.id.email, "nobody@example.com"));
        assertEquals(threads, networkThreads());
    }

    /**
     * Fails first if the intent targets a different screen, then builds that screen through setup.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The preferences file that the login flow writes and CommentsTest.logIn fills by hand; mode 0
     * is private.
     */
    private static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
    }

    /**
     * The one-slot array lets the lambda keep the intent it polled, since getNextStartedActivity
     * removes it from the queue of started intents.
     */
    private static Intent nextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the texts into the fields (id, text, id, text...), clicks the button, returns the message shown. */
    private static String submit(Activity activity, int button, Object... fields) {
        // The count taken before the click keeps an older toast from being taken as the answer.
        int before = ShadowToast.shownToastCount();
        fillAndClick(activity, button, fields);
        idleUntil("a message", () -> ShadowToast.shownToastCount() > before);
        View view = ShadowToast.getLatestToast().getView();
        // A toast with a custom view shows its text in R.id.message; a plain toast has no view, so
        // its own text is read.
        return view != null ? ((TextView) view.findViewById(R.id.message)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Like submit, for a success that leaves the screen: returns the screen it starts. */
    private static Intent submitAndLeave(Activity activity, int button, Object... fields) {
        fillAndClick(activity, button, fields);
        return nextActivity(activity);
    }

    private static void fillAndClick(Activity activity, int button, Object... fields) {
        // Arguments alternate view id and text, so an odd count fails on the missing last text.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        activity.findViewById(button).performClick();
    }

    private static RecyclerView drawer(MainActivity main) {
        // The drawer is the RecyclerView inside nav_view, one row per menu item.
        return main.findViewById(R.id.nav_view).findViewById(R.id.recyclerView);
    }

    private static List<String> drawerTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        // Counts only the rows attached as child views, so titles that are not laid out are left
        // out.
        for (int i = 0; i < drawer(main).getChildCount(); i++) {
            titles.add(((TextView) drawer(main).getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return titles;
    }

    /** Taps the drawer item with this title; returns the activity it started, if any. */
    private static Intent tapDrawer(MainActivity main, String title) {
        assertTrue(title + " in " + drawerTitles(main), drawerTitles(main).contains(title));
        // The row's position matches the title's position in the list, and the click goes to its
        // card_view_home view; after a short idle the result is null if nothing was started.
        drawer(main).getChildAt(drawerTitles(main).indexOf(title)).findViewById(R.id.card_view_home).performClick();
        idleFor(50);
        return shadowOf(main).getNextStartedActivity();
    }
}
