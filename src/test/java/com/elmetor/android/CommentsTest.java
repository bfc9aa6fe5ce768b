/*
 * Exercises comments on the details screen and replies on the reply screen against the test
 * server, where movie "1" starts with two comments and comment "1" with one reply. Each test logs
 * in by writing the "user" preferences directly, types into a field, clicks, and waits for the
 * list to grow or for a toast. Each test then checks both the rows shown and the server's stored
 * lists. Refusals (not logged in, blank text, unknown user) must post nothing and keep the list
 * unchanged.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: comments on details, replies on ReplyActivity. */
public class CommentsTest extends AppTestBase {
    /**
     * Writes the same keys the login flow stores; commit writes them synchronously, so the next
     * click already sees the user as logged in.
     */
    static void logIn(String id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putBoolean("status", true)
                .putString("id", id).putString("email", "ada@example.com").putString("name", "Ada Fernwood").commit();
    }

    /**
     * The child index is the list position only while every row is laid out, which holds for these
     * short lists.
     */
    private static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.comments)).getText().toString();
    }

    private static void type(Activity a, int input, String text) {
        ((EditText) a.findViewById(input)).setText(text);
    }

    /**
     * Matches any add_ endpoint, so add_comment and add_reply both count, as does add_favorite.
     */
    private static boolean posted() {
        return server.requests().stream().anyMatch(r -> r.startsWith("/api/add_"));
    }

    private static void assertSentToLogin(Activity a) {
        // Consumes the started intent, so a later check sees only activities started after this
        // one.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Please login first", DetailsTest.toast());
    }

    @Test
    public void commentIsPostedAndListedThenAReplyOnItsReplyScreen() {
        logIn("1");
        DetailsActivity a = DetailsTest.open("movie", "1");
        RecyclerView comments = a.findViewById(R.id.comments_recycler);
        // Waits for the two seeded comments before posting, so the third row can only be the new
        // one.
        idleUntil("the two comments", () -> comments.getChildCount() == 2);
        type(a, R.id.et_comment, "Lovely & bright");
        a.findViewById(R.id.btn_comment).performClick();
        idleUntil("the new comment listed", () -> comments.getChildCount() == 3);
        assertEquals("Lovely & bright", text(comments, 2));
        assertEquals("Lovely & bright", server.comments("1").get(2));
        // After a successful post the input field is emptied.
        assertEquals("", ((EditText) a.findViewById(R.id.et_comment)).getText().toString());

        // The reply link of the first comment opens ReplyActivity with that comment's id, "1".
        comments.getChildAt(0).findViewById(R.id.tv_replay).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        ReplyActivity r = Robolectric.buildActivity(ReplyActivity.class, next).setup().get();
        RecyclerView replies = r.findViewById(R.id.reply_recycler);
        idleUntil("the reply listed", () -> replies.getChildCount() == 1);
        assertEquals("Agreed, it made the whole film.", text(replies, 0));
        type(r, R.id.et_reply, "Me too");
        r.findViewById(R.id.btn_reply).performClick();
        idleUntil("the new reply listed", () -> replies.getChildCount() == 2);
        assertEquals("Me too", text(replies, 1));
        // The server keeps replies in posting order, the seeded one first.
        assertEquals(Arrays.asList("Agreed, it made the whole film.", "Me too"), server.replies("1"));
    }

    @Test
    public void commentNeedsLoginAndTextAndTheDialogPostsToo() {
        DetailsActivity a = DetailsTest.open("movie", "1");
        RecyclerView comments = a.findViewById(R.id.comments_recycler);
        idleUntil("the two comments", () -> comments.getChildCount() == 2);
        type(a, R.id.et_comment, "Hello");
        a.findViewById(R.id.btn_comment).performClick();
        // Both the send button and the dialog icon send a logged-out user to login without
        // posting.
        assertSentToLogin(a);
        a.findViewById(R.id.img_comment_dialog).performClick();
        assertSentToLogin(a);

        logIn("1");
        // Logging in does not clear the draft, so the text is emptied here to test the empty
        // check.
        type(a, R.id.et_comment, "");
        a.findViewById(R.id.btn_comment).performClick();
        assertEquals("Comment can't be empty", DetailsTest.toast());
        a.findViewById(R.id.img_comment_dialog).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_input)).setText("   ");
        dialog.findViewById(R.id.dialog_submit).performClick();
        assertEquals("Comment can't be empty", DetailsTest.toast());
        // The idle gives any request that slipped through time to reach the server before the
        // check that none did.
        idleFor(300);
        assertFalse(posted());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.img_comment_dialog).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_input)).setText("From the dialog");
        dialog.findViewById(R.id.dialog_submit).performClick();
        idleUntil("the dialog's comment listed", () -> comments.getChildCount() == 3);
        assertEquals("From the dialog", text(comments, 2));
        assertEquals("From the dialog", server.comments("1").get(2));
    }

    @Test
    public void serverRefusalShowsItsMessageAndKeepsTheText() {
        // The server knows no user "99", so it refuses the comment with its own message.
        logIn("99");
        DetailsActivity a = DetailsTest.open("movie", "1");
        RecyclerView comments = a.findViewById(R.id.comments_recycler);
        idleUntil("the two comments", () -> comments.getChildCount() == 2);
        type(a, R.id.et_comment, "Hello");
        a.findViewById(R.id.btn_comment).performClick();
        idleUntil("the server's refusal", () -> "User not found".equals(DetailsTest.toast()));
        // After a refusal the typed text stays and the server still holds two comments.
        assertEquals("Hello", ((EditText) a.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(2, server.comments("1").size());
    }

    @Test
    public void replyNeedsLoginAndText() {
        // The reply screen is opened directly with comment "1", with no details screen before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class).putExtra("id", "1");
        ReplyActivity r = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        RecyclerView replies = r.findViewById(R.id.reply_recycler);
        idleUntil("the reply listed", () -> replies.getChildCount() == 1);
        type(r, R.id.et_reply, "Me too");
        r.findViewById(R.id.btn_reply).performClick();
        assertSentToLogin(r);
        logIn("1");
        // A single space is also treated as empty.
        type(r, R.id.et_reply, " ");
        r.findViewById(R.id.btn_reply).performClick();
        assertEquals("Comment can't be empty", DetailsTest.toast());
        idleFor(300);
        assertFalse(posted());
        // After both refusals the list still holds only the seeded reply.
        assertEquals(1, replies.getChildCount());
    }
}
