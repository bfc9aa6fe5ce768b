/*
 * Walks every row of SettingsActivity and checks what each one does: stored switches, started
 * screens, dialogs and the update check. The activities a row starts are read with started, which
 * also checks their class. Some of them are built and driven further: the terms page gets its
 * page-finished callback by hand, and the website screen gets looper time. shows searches a
 * dialog's whole view tree for visible text. The second test covers the update check when the
 * server's version is not newer.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: every row of SettingsActivity. */
public class SettingsTest extends AppTestBase {
    @Test
    public void everySettingsRowDoesItsJob() {
        // Set before the activity is built, so the later update check finds a version above the
        // installed one.
        server.setLatestVersion("2.0");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences push = settings.getSharedPreferences("push", 0);

        // Push switch: on by default; a tap stores the choice.
        View pushSwitch = settings.findViewById(R.id.notify_switch);
        pushSwitch.performClick();
        // The getBoolean default is the opposite of the expected value, so a missing write fails
        // the check. The same holds for the second tap below.
        assertFalse(push.getBoolean("status", true));
        pushSwitch.performClick();
        assertTrue(push.getBoolean("status", false));

        // Terms: its progress bar hides when the page has loaded.
        ((ViewGroup) settings.findViewById(R.id.tv_term)).getChildAt(0).performClick();
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, started(settings, TermsActivity.class)).setup().get();
        assertEquals(View.VISIBLE, terms.getProgressBar().getVisibility());
        WebView page = terms.findViewById(R.id.webView);
        // Robolectric loads no pages, so the test calls the WebViewClient's onPageFinished itself,
        // using the last loaded URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, terms.getProgressBar().getVisibility());

        settings.findViewById(R.id.website_open).performClick();
        WebsiteActivity website = Robolectric.buildActivity(WebsiteActivity.class, started(settings, WebsiteActivity.class)).setup().get();
        assertEquals(View.VISIBLE, website.getProgressBar().getVisibility());
        // The website screen's progress bar only goes once main-looper time passes. Two seconds of
        // it are enough here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, website.getProgressBar().getVisibility());

        settings.findViewById(R.id.telegram_open).performClick();
        Intent telegram = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        // The data string is also the failure message, so a wrong link appears in the report.
        assertTrue(telegram.getDataString(), telegram.getDataString().startsWith("https://t.me/"));

        // Donate: the dialog's later button closes it.
        ((ViewGroup) settings.findViewById(R.id.donate_btn)).getChildAt(0).performClick();
        AlertDialog donation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(donation.isShowing());
        // The count is taken first: closing the dialog with the negative button must also raise
        // exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        donation.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(50);
        assertFalse(donation.isShowing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // Update check against the server's descriptor (version 2.0 > installed 1.0): a dialog
        // that only its update button leaves, which opens the descriptor's URL.
        settings.findViewById(R.id.email_open).performClick();
        // The check is done once a dialog other than the donation dialog appears.
        idleUntil("the update check", () -> ShadowDialog.getLatestDialog() != donation);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // The whole window is searched, so the check does not depend on which view holds the
        // title.
        assertTrue(shows(update.getWindow().getDecorView(), "New Update Available"));
        // The dialog is not cancelable, so back or an outside tap cannot close it.
        assertFalse(shadowOf(update).isCancelable());
        assertEquals("Update Now", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        assertEquals(DetailsTest.url("app.apk"), shadowOf(settings).getNextStartedActivity().getDataString());

        // Dark mode: stored, and the app restarts from the splash.
        settings.findViewById(R.id.mode_switch).performClick();
        assertTrue(push.getBoolean("dark", false));
        // started both removes the splash's intent and checks its target.
        started(settings, SplashscreenActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateCheckSaysSoWhenTheInstalledVersionIsTheLatest() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.email_open).performClick();
        // No version is set here, so the server's answer is not newer and the "not available" text
        // must appear.
        idleUntil("the update check", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "Update Not Available"));
        assertFalse(shows(dialog, "New Update Available"));
        // The request list shows the descriptor was actually fetched rather than the answer being
        // assumed.
        assertTrue(server.requests().contains("/update.json"));
    }

    /**
     * Takes the next started intent from the activity's shadow and fails unless it targets type.
     * The intent is returned so the caller can build that activity from it.
     */
    private static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Depth-first search for a shown TextView whose text contains text. Children of any ViewGroup
     * are searched even when the group itself holds no match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
