/*
 * Checks the paged list screens for movies, series and live TV: page loading on scroll with a
 * retry after a failed page, a refresh back to page one, opening details, and the empty and
 * offline states. pageThrough drives one screen from start to end. scrollToEnd scrolls, reports
 * the idle scroll state reflectively so the screen asks for its next page, and waits for the
 * progress bar to hide, while waitForCount waits for an item count with the progress bar hidden
 * and rows laid out. Request paths are compared as the part of the URL from /api/ on, with the
 * page number appended.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmetor.android.utils.ApiUrls;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 5: the paged lists the "more" buttons open (movies, series, live TV). */
public class ItemListsTest extends AppTestBase {

    @Test
    public void listsLoadPageByPageRefreshToPageOneAndOpenDetails() {
        // The trailing ints are the item totals expected after each page: movies reach 4, 8 then
        // 9, series and live TV 4 then 5.
        ApiUrls urls = new ApiUrls();
        pageThrough(ItemMovieActivity.class, urls.getMovieUrl(), "movie", "1", 4, 8, 9);
        pageThrough(ItemSeriesActivity.class, urls.getSeriesUrl(), "tvseries", "10", 4, 5);
        pageThrough(ItemTVActivity.class, urls.getTvUrl(), "tv", "20", 4, 5);
    }

    @Test
    public void emptyFirstPageOrNoConnectionShowsTheEmptyState() {
        // Genre 99 has no movies, so the first page is empty and the empty state must show with no
        // items.
        Intent noMovies = new Intent(RuntimeEnvironment.getApplication(), ItemMovieActivity.class)
                .putExtra("id", "99").putExtra("title", "None").putExtra("type", "genre");
        Activity empty = Robolectric.buildActivity(ItemMovieActivity.class, noMovies).setup().get();
        idleUntil("the empty state", () -> empty.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(0, list(empty).getAdapter().getItemCount());

        // Offline: the no-connection text and no request; a pull once online loads the first page.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity tv = Robolectric.buildActivity(ItemTVActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ItemTVActivity.class).putExtra("url", new ApiUrls().getTvUrl())).setup().get();
        idleFor(300);
        assertEquals(View.VISIBLE, tv.findViewById(R.id.coordinator_lyt).getVisibility());
        assertEquals(tv.getString(R.string.no_internet), ((TextView) tv.findViewById(R.id.tv_noitem)).getText().toString());
        assertTrue(server.requests().stream().noneMatch(request -> request.startsWith("/api/live_tv")));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        refresh(tv);
        waitForCount(tv, 4);
        assertEquals(View.GONE, tv.findViewById(R.id.coordinator_lyt).getVisibility());
    }

    /** Opens the list as the "more" buttons do, pages to the end, refreshes, taps the first card. */
    private static void pageThrough(Class<? extends Activity> type, String url, String vType, String firstId,
            int... counts) {
        // Opened with url and title extras, as the more buttons send them.
        Activity activity = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", url).putExtra("title", "List")).setup().get();
        waitForCount(activity, counts[0]);
        long threads = networkThreads();
        // A failed second page is asked for again by the next scroll.
        server.failOnce(path(url) + 2);
        scrollToEnd(activity);
        // Runs one page past the last; counts[Math.min(page, counts.length) - 1] picks the total,
        // e.g. for movies (4, 8, 9): page 2 gives 8, page 3 gives 9, and page 4 gives 9 again
        // because the empty page adds nothing.
        for (int page = 2; page <= counts.length + 1; page++) {
            scrollToEnd(activity);
            // contains only checks that the page was requested at some point, so for page 2 the
            // failed attempt also matches.
            assertTrue(type.getSimpleName() + " page " + page, server.requests().contains(path(url) + page));
            assertEquals(type.getSimpleName() + " page " + page, counts[Math.min(page, counts.length) - 1],
                    list(activity).getAdapter().getItemCount());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.coordinator_lyt).getVisibility());
        // The network thread count must not grow across all pages.
        assertEquals(threads, networkThreads());

        // Only requests sent after the refresh are kept, minus those under /media/, and the first
        // of them must be page 1.
        int before = server.requests().size();
        refresh(activity);
        waitForCount(activity, counts[0]);
        List<String> sent = server.requests().subList(before, server.requests().size());
        sent.removeIf(request -> request.startsWith("/media/"));
        assertEquals(path(url) + 1, sent.get(0));

        // Tapping the first card must open DetailsActivity with that list's vType and first id.
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(vType, details.getStringExtra("vType"));
        assertEquals(firstId, details.getStringExtra("id"));
    }

    /** What a pull on the list runs: the refresh listener the activity gave its SwipeRefreshLayout. */
    private static void refresh(Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    private static String path(String url) {
        // For example server_url plus api/movies?page= becomes /api/movies?page=, to which a page
        // number is appended.
        return url.substring(url.indexOf("/api/"));
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static void waitForCount(Activity activity, int count) {
        // All three must hold together: the expected count, the progress bar hidden and at least
        // one row laid out.
        idleUntil(count + " items", () -> list(activity).getAdapter().getItemCount() == count
                && activity.findViewById(R.id.item_progress_bar).getVisibility() == View.GONE
                && list(activity).getChildCount() > 0);
    }

    /** Scrolls the list to its end and lets it come to rest, then waits for the page it asked for. */
    static void scrollToEnd(Activity activity) {
        RecyclerView list = list(activity);
        // 100_000 pixels reaches the end of any of these lists; scrollBy does not report a scroll
        // state, hence the reflective dispatch of SCROLL_STATE_IDLE.
        list.scrollBy(0, 100_000);
        ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrollStateChanged",
                ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        View progress = activity.findViewById(R.id.item_progress_bar);
        // The wait ends once item_progress_bar is GONE, which also holds when no further page was
        // requested.
        idleUntil("the next page", () -> progress.getVisibility() == View.GONE);
    }
}
