/*
 * Opens the Movies, Shows and Live TV tabs in turn and checks their lists, which are filled four
 * items a page. The test drags each list to fetch pages: a page 2 that fails once is retried, and
 * drags past the last page add nothing. The final count must equal the tab's total. The parallel
 * constant arrays describe each tab. openTab switches tabs and returns the tab's list, and count
 * gives -1 while a list has no adapter. The offline test removes the active network and expects
 * the no-internet view on each tab and no page request at all.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the Movies, Shows and Live TV tabs, page by page. */
public class TabsTest extends AppTestBase {
    /**
     * The arrays are parallel. Index 0 is Movies, 1 is Shows and 2 is Live TV, and each holds that
     * tab's label, button, title, first item, page path and total.
     */
    private static final int[] TEXTS = {R.id.movies_text, R.id.shows_text, R.id.live_tv_text};
    private static final int[] BUTTONS = {R.id.movies_button, R.id.shows_button, R.id.live_tv_button};
    private static final String[] TITLES = {"Movies", "TV Series", "Live TV"};
    private static final String[] FIRST = {"The Copper Lantern", "The Salt Road", "Riverside News"};
    private static final String[] PATHS = {"/api/movies?page=", "/api/tvseries?page=", "/api/live_tv?page="};
    /**
     * At four items a page, 9 items take pages 1 to 3 and 5 items take pages 1 and 2.
     */
    private static final int[] ALL = {9, 5, 5};

    @Test
    public void tabsShowTheirPagesAndScrollingPastTheLastAddsNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int red = main.getResources().getColor(R.color.red_);
        for (int tab = 0; tab < BUTTONS.length; tab++) {
            RecyclerView list = openTab(main, BUTTONS[tab]);
            assertEquals(TITLES[tab], main.getTitle().toString());
            assertEquals(red, ((TextView) main.findViewById(TEXTS[tab])).getCurrentTextColor());
            View progress = main.findViewById(R.id.main_fragment_container).findViewById(R.id.item_progress_bar);
            idleUntil("the first page", () -> count(list) == 4);
            // Draining the looper lets the list lay out its rows before the first child is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(FIRST[tab], ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
            long threads = networkThreads();
            // A failed second page is asked for again by the next drag.
            String failed = PATHS[tab] + 2;
            // Page 2 fails once, so the first drag's request fails. The loop below starts again at
            // page 2 to see it retried.
            server.failOnce(failed);
            drag(list);
            idleUntil(failed, () -> server.requests().contains(failed) && progress.getVisibility() == View.GONE);
            // Two drags more than there are pages: the answers past the end are empty.
            int pages = (ALL[tab] + 3) / 4;
            // For Movies this drags for pages 2 to 5. Each wait ends only when the request is seen
            // and the progress bar is gone.
            for (int page = 2; page <= pages + 2; page++) {
                String request = PATHS[tab] + page;
                drag(list);
                idleUntil(request, () -> server.requests().contains(request) && progress.getVisibility() == View.GONE);
            }
            // The total equals ALL, so neither the retry nor the empty pages past the end added or
            // repeated items.
            assertEquals(ALL[tab], count(list));
            assertEquals(threads, networkThreads());
        }
    }

    @Test
    public void offlineTabsShowNoInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab = 0; tab < TEXTS.length; tab++) {
            // Here the tabs are opened through their labels rather than the buttons, so a tap on a
            // label must switch tabs too.
            openTab(main, TEXTS[tab]);
            View screen = main.findViewById(R.id.main_fragment_container);
            assertEquals(main.getString(R.string.no_internet), ((TextView) screen.findViewById(R.id.tv_noitem)).getText().toString());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.coordinator_lyt).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.shimmer_view_container).getVisibility());
        }
        // After 200 ms of idle time, no tab may have sent a page request.
        idleFor(200);
        for (String path : PATHS) {
            assertFalse(server.requests().stream().anyMatch(r -> r.startsWith(path)));
        }
    }

    /**
     * The looper is drained after the click so the tab's fragment is in place before its list is
     * looked up.
     */
    private static RecyclerView openTab(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.main_fragment_container).findViewById(R.id.recyclerView);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A user's upward drag on the list, far past its end. */
    private static void drag(RecyclerView list) {
        // The drag moves from y 400 to y -5000 over three seconds, far longer than the list. The
        // final idle runs the resulting scroll and any page load it starts.
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_MOVE, x, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_MOVE, x, -5000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 3000, MotionEvent.ACTION_UP, x, -5000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
