/*
 * Checks MainActivity's Home tab: its live TV, movie, series and genre rows, the three-slide
 * slider, pull-to-refresh, the offline state and the three more buttons. loaded is the readiness
 * test used throughout and needs exact item counts in every row plus a visible slider with three
 * pages. Refresh runs the private listener the app set on the tab's SwipeRefreshLayout, and the
 * networkThreads value taken before a refresh and a second Home must be the same afterwards.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the Home tab. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsRowsAndSliderRefreshesOnPullAndOpensFullLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.main_fragment_container);
        idleUntil("the Home rows and slider", () -> loaded(home));
        assertEquals("Riverside News", firstName(home, R.id.recyclerViewTv));
        assertEquals("The Copper Lantern", firstName(home, R.id.recyclerView));
        assertEquals("The Salt Road", firstName(home, R.id.recyclerViewTvSeries));
        assertEquals(Arrays.asList("Action", "Drama", "Comedy"), texts(home.findViewById(R.id.recyclerView_by_genre), R.id.tv_name));
        ViewGroup slider = home.findViewById(R.id.viewPager);
        // Slides go into a set because a ViewPager's child order need not follow page order, so
        // only which titles appear is checked.
        Set<String> slides = new HashSet<>();
        for (int i = 0; i < slider.getChildCount(); i++) {
            slides.add(((TextView) slider.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("The Copper Lantern", "The Salt Road", "Ironwood Pursuit")), slides);

        // Taken before the refresh and the second Home below; both must leave the value unchanged.
        long threads = networkThreads();
        pullToRefresh(home);
        // Right after onRefresh the movie row, the genre row and the slider must already be
        // emptied, their counts adding up to zero before any reply is handled.
        assertEquals(0, count(home, R.id.recyclerView) + count(home, R.id.recyclerView_by_genre)
                + ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
        idleUntil("the Home rows and slider to reload", () -> loaded(home));
        // A second MainActivity loads its own Home, which must fill like the first.
        View again = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_fragment_container);
        idleUntil("a second Home", () -> loaded(again));
        assertEquals(threads, networkThreads());

        // Each more button must start its list screen with a URL ending in page= and a title; the
        // list screen appends the page number to that URL.
        String api = main.getString(R.string.server_url) + "api/";
        assertOpens(main, home, R.id.btn_more_movie, ItemMovieActivity.class, api + "movies?page=", "Movies");
        assertOpens(main, home, R.id.btn_more_series, ItemSeriesActivity.class, api + "tvseries?page=", "TV Series");
        assertOpens(main, home, R.id.btn_more_tv, ItemTVActivity.class, api + "live_tv?page=", "Live TV");
    }

    /**
     * Offline: the no_internet text shows in the empty state, the scroll view and shimmer are
     * hidden, and no latest_movies request is sent; restoring the network and pulling loads the
     * rows.
     */
    @Test
    public void offlineHomeShowsNoInternetAndRecoversOnRefresh() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network info can be put back later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.main_fragment_container);
        idleFor(300);
        assertEquals(main.getString(R.string.no_internet), ((TextView) home.findViewById(R.id.tv_noitem)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.coordinator_lyt).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_view_container).getVisibility());
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("/api/latest_movies")));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        pullToRefresh(home);
        idleUntil("the Home rows after going online", () -> loaded(home));
        assertEquals(View.GONE, home.findViewById(R.id.coordinator_lyt).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.scrollView).getVisibility());
    }

    /** Pull to refresh: runs the listener the app gave the Home tab's SwipeRefreshLayout. */
    private static void pullToRefresh(View home) throws ReflectiveOperationException {
        // getDeclaredField on SwipeRefreshLayout itself finds its private field, and setAccessible
        // is needed before reading it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipe_layout))).onRefresh();
    }

    private static boolean loaded(View home) {
        ViewPager slider = home.findViewById(R.id.viewPager);
        // Exact counts are required, 5 live channels, 8 movies, 5 series, 3 genres and 3 slides,
        // so a partly filled Home fails the check.
        return count(home, R.id.recyclerViewTv) == 5 && count(home, R.id.recyclerView) == 8
                && count(home, R.id.recyclerViewTvSeries) == 5 && count(home, R.id.recyclerView_by_genre) == 3
                && slider.getAdapter() != null && slider.getAdapter().getCount() == 3
                && home.findViewById(R.id.slider_layout).getVisibility() == View.VISIBLE;
    }

    private static int count(View home, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(list)).getAdapter();
        // -1 for a list whose adapter is not set yet keeps it apart from an empty adapter's 0.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String firstName(View home, int list) {
        return texts(home.findViewById(list), R.id.name).get(0);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Uses laid-out children, not adapter items, so only rows on screen are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void assertOpens(MainActivity main, View home, int button, Class<?> screen, String url, String title) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
    }
}
