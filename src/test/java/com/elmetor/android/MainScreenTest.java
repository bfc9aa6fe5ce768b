/*
 * Drives MainActivity's launch and back-button behaviour under Robolectric and checks the results
 * through its views. The first test takes the intent the splash starts and builds a new
 * MainActivity from that same intent. It then inspects the toolbar title, the drawer rows and the
 * five bottom tabs. The other two tests press back and watch the dialogs and the finishing state.
 * settle pairs looper time with computeScroll so the drawer's open state can change, and
 * drawerTitles reads the name of each row the drawer's list has laid out.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.browse.HomeFragment;
import com.elmetor.android.ui.MainFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 1 (start: splash, main screen) and job 14 (exit confirmation on back). */
public class MainScreenTest extends AppTestBase {

    @Test
    public void splashHandsOverToMainScreenWithDrawerToolbarAndTabs() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // A one-slot array lets the lambda below store the intent it finds, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a later poll would give null.
        // The null check keeps the first intent found while the condition goes on waiting for the
        // splash to finish.
        idleUntil("the splash to hand over and close", () ->
                (next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null) && splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        // Robolectric does not launch a started activity by itself, so the test builds
        // MainActivity from the captured intent, with whatever extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idleFor(100);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(main.getString(R.string.app_title), String.valueOf(toolbar.getTitle()));

        // The drawer offers the logged-out items and opens from the toolbar's home button.
        assertEquals(Arrays.asList("Home", "Settings", "Login"), drawerTitles(main));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // Clicking the android.R.id.home menu item acts as a tap on the toolbar's navigation
        // button.
        shadowOf(main).clickMenuItem(android.R.id.home);
        // Without settle the drawer stays mid-slide, and isDrawerOpen would still be false.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Five bottom tabs, Home highlighted, HomeFragment shown.
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(tabs instanceof MainFragment);
        assertTrue(tabs.getChildFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof HomeFragment);
        int red = main.getResources().getColor(R.color.red_);
        int grey = main.getResources().getColor(R.color.grey_20);
        int[] texts = {R.id.home_text, R.id.live_tv_text, R.id.movies_text, R.id.shows_text, R.id.genre_text};
        List<String> labels = new ArrayList<>();
        // Only the Home label may carry the red highlight. The other four must be grey.
        for (int id : texts) {
            TextView text = main.findViewById(id);
            assertTrue(text.isShown());
            labels.add(text.getText().toString());
            assertEquals(id == R.id.home_text ? red : grey, text.getCurrentTextColor());
        }
        assertEquals(Arrays.asList("Home", "Live TV", "Movies", "Shows", "Genre"), labels);
        // assertEquals needs the Home icon's filter to equal one built from the same red and
        // SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP),
                ((ImageButton) main.findViewById(R.id.home_button)).getColorFilter());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(100);

        // The first back press must only ask. The negative button closes the dialog and leaves the
        // activity running.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // A second back press raises a new dialog, and its positive button is what finishes the
        // activity.
        main.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithOpenDrawerOnlyClosesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(100);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation so it is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);

        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // No dialog may appear at all, so a back press with the drawer open is used up by closing
        // the drawer.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    /** Robolectric draws no frames: runs the drawer's settling the way drawing would. */
    private static void settle(DrawerLayout drawer) {
        // 100 steps of 16 ms give about 1.6 s of frames. Each step calls computeScroll, as a drawn
        // frame would, so the drawer's slide advances.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static List<String> drawerTitles(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.nav_view).findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // Only rows the RecyclerView has laid out as children are read, so every drawer item must
        // fit on screen to be counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return titles;
    }
}
