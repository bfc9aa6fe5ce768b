/*
 * Checks ProfileActivity against the test server, starting from a logged-in state that is written
 * into the "user" preferences before each test. openProfile builds the activity and waits until
 * the email field is filled, which shows the profile has loaded. field reads an EditText's current
 * text. One test edits both fields, submits, and checks that the server's record moved to the new
 * email and kept its other values. The other test submits an email the server already holds and
 * checks for the refusal toast and for unchanged records.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the profile screen loads the stored user from the server and updates it. */
public class ProfileTest extends AppTestBase {
    /**
     * Runs before each test. commit, unlike apply, writes synchronously, so the activity built
     * next sees these values.
     */
    @Before
    public void logInAsAda() {
        // What LoginResponseListener stores for ada.
        prefs().edit().putBoolean("status", true).putString("id", "1").putString("email", "ada@example.com")
                .putString("name", "Ada Fernwood").commit();
    }

    @Test
    public void showsTheStoredUserAndAnUpdateChangesItOnTheServer() throws Exception {
        ProfileActivity profile = openProfile();
        // Read after loading, so the check at the end shows the update left the networkThreads
        // count where it was.
        long threads = networkThreads();
        assertEquals("Ada Fernwood", field(profile, R.id.name));
        assertEquals("ada@example.com", field(profile, R.id.email));

        ((EditText) profile.findViewById(R.id.name)).setText("Ada Quill");
        ((EditText) profile.findViewById(R.id.email)).setText("ada.quill@example.com");
        profile.findViewById(R.id.signup).performClick();
        Intent[] next = new Intent[1];
        // The update counts as finished once the activity starts another one, which must be
        // MainActivity.
        idleUntil("the update to finish", () -> (next[0] = shadowOf(profile).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        // Records are found by email, so the old address must be gone and the new one must hold
        // the same id.
        assertNull(server.user("ada@example.com"));
        JSONObject ada = server.user("ada.quill@example.com");
        assertEquals("Ada Quill", ada.getString("name"));
        assertEquals("1", ada.getString("id"));
        // Gender and password are not edited here, so they must keep their stored values.
        assertEquals("female", ada.getString("gender"));
        assertEquals("ada12345", ada.getString("password"));
        assertEquals(threads, networkThreads());
    }

    @Test
    public void anUpdateTheServerRefusesShowsItsMessageAndChangesNothing() throws Exception {
        ProfileActivity profile = openProfile();
        ((EditText) profile.findViewById(R.id.email)).setText("bruno@example.com");
        // The toast count is taken before the click so the wait below reacts only to a toast
        // raised by this submit.
        int before = ShadowToast.shownToastCount();
        profile.findViewById(R.id.signup).performClick();
        idleUntil("the server's answer", () -> ShadowToast.shownToastCount() > before);
        // Extra idle time lets a dismissal queued after the toast run before the dialog is
        // checked.
        idleFor(100);
        // The toast carries its own view, so the text is read from its R.id.message child.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("Email already registered", message.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(profile.isFinishing());
        assertEquals("Ada Fernwood", server.user("ada@example.com").getString("name"));
        assertEquals("Bruno Kale", server.user("bruno@example.com").getString("name"));
    }

    private static ProfileActivity openProfile() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idleUntil("the profile to load", () -> !field(profile, R.id.email).isEmpty());
        // A dialog shown while loading must be closed once the fields are filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return profile;
    }

    private static String field(ProfileActivity profile, int id) {
        return ((EditText) profile.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
    }
}
