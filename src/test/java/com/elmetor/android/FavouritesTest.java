/*
 * Checks the favourite heart on the movie details screen against the favourites stored by the test
 * server, and the paged favourites list reached from the main screen's drawer. Tests log in
 * through CommentsTest.logIn first, then open details through open, which waits until the screen's
 * first answers are in, and reach the list through favourites, which builds a fresh MainActivity
 * each time. The heart is read as the drawable resource its background came from, while server is
 * asked whether the favourite was stored, so each toggle is checked on the screen and on the
 * server.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.ui.FavoritesFragment;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 9: the favourite toggle on details and the favourites list from the drawer. */
public class FavouritesTest extends AppTestBase {
    /**
     * getCreatedFromResId gives the drawable resource the background was inflated from, so the
     * heart is compared as an R.drawable id rather than by pixels.
     */
    private static int icon(DetailsActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.img_favorite)).getBackground()).getCreatedFromResId();
    }

    /** Opens details and waits until its first answers (details, comments, favourite status) are in. */
    private static DetailsActivity open() {
        DetailsActivity a = DetailsTest.open("movie", "1");
        RecyclerView comments = a.findViewById(R.id.comments_recycler);
        // Reads the login flag from the user preferences file; the verify_favorite request is only
        // waited for when logged in, since a logged-out screen must not send it.
        boolean loggedIn = a.getSharedPreferences("user", 0).getBoolean("status", false);
        idleUntil("the details", () -> comments.getChildCount() == 2 && ((TextView) a.findViewById(R.id.tv_title)).length() > 0
                && (!loggedIn || server.requests().stream().anyMatch(r -> r.startsWith("/api/verify_favorite"))));
        // A further idleFor(300) after the condition holds lets replies still in flight be handled
        // before the caller taps or asserts.
        idleFor(300);
        return a;
    }

    /** Opens the drawer's Favourites item on a new main screen; returns the fragment's view. */
    private static View favourites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView drawer = main.findViewById(R.id.nav_view).findViewById(R.id.recyclerView);
        // The drawer must hold five rows with Favourites at index 1; the click goes to the row's
        // card_view_home child, not to the row view itself.
        idleUntil("the drawer items", () -> drawer.getChildCount() == 5);
        View item = drawer.getChildAt(1);
        assertEquals("Favourites", ((TextView) item.findViewById(R.id.name)).getText().toString());
        item.findViewById(R.id.card_view_home).performClick();
        idleUntil("the favourites screen", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof FavoritesFragment);
        assertEquals("Favourites", main.getTitle().toString());
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /**
     * As user 1: the heart starts empty, a tap stores the favourite and fills it, a fresh details
     * screen shows it filled, the list shows the movie, and a second tap on the first screen
     * removes it again.
     */
    @Test
    public void toggleOnDetailsThenListFromTheDrawer() {
        CommentsTest.logIn("1");
        DetailsActivity a = open();
        assertEquals(R.drawable.outline_favorite_border_24, icon(a));
        a.findViewById(R.id.img_favorite).performClick();
        idleUntil("added", () -> server.isFavorite("1", "1") && icon(a) == R.drawable.outline_favorite_24);
        // open() builds a new details screen, so this checks the status read back from the server
        // rather than the state kept by a.
        assertEquals(R.drawable.outline_favorite_24, icon(open()));

        View screen = favourites();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        idleUntil("the favourite listed", () -> grid.getChildCount() == 1);
        assertEquals("The Copper Lantern", ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // coordinator_lyt holds the empty state and must stay hidden while one favourite is
        // listed.
        assertEquals(View.GONE, screen.findViewById(R.id.coordinator_lyt).getVisibility());

        a.findViewById(R.id.img_favorite).performClick();
        idleUntil("removed", () -> !server.isFavorite("1", "1") && icon(a) == R.drawable.outline_favorite_border_24);
    }

    /**
     * Logged out: tapping the heart starts LoginActivity with a Please login first toast and sends
     * no favourite request; then user 2, with nothing stored, sees No items here and an empty
     * adapter.
     */
    @Test
    public void loggedOutTapGoesToLoginAndNoFavouritesShowTheEmptyState() {
        DetailsActivity a = open();
        a.findViewById(R.id.img_favorite).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Please login first", DetailsTest.toast());
        idleFor(300);
        // Any request path containing favorite fails this check, the status lookup included, so a
        // logged-out details screen must send none.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("favorite")));
        assertEquals(R.drawable.outline_favorite_border_24, icon(a));

        CommentsTest.logIn("2");
        View screen = favourites();
        idleUntil("the empty state", () -> screen.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals("No items here", ((TextView) screen.findViewById(R.id.tv_noitem)).getText().toString());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void listLoadsTheNextPageOnScrollAndKeepsItPastTheLast() throws Exception {
        // Stores five favourites for user 1 by calling add_favorite directly; the first page shows
        // four items, so the fifth falls on page 2 and page 3 is empty.
        for (String id : new String[] {"1", "2", "3", "10", "11"}) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_url)
                    + "api/add_favorite?&&user_id=1&&videos_id=" + id;
            try (InputStream in = new URL(url).openStream()) {
                // Reading the whole body makes each call finish before the next one starts and
                // before the list is opened.
                in.readAllBytes();
            }
        }
        CommentsTest.logIn("1");
        View screen = favourites();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        idleUntil("the first page", () -> grid.getAdapter().getItemCount() == 4);
        // A failed second page is asked for again by the next scroll.
        server.failOnce("/api/favorites?&&user_id=1&&page=2");
        grid.smoothScrollBy(0, 5000);
        // The wait ends once page 2 has been asked for; the total of five below then proves the
        // next scroll asked for page 2 again.
        idleUntil("the failed second page", () -> server.requests().contains("/api/favorites?&&user_id=1&&page=2"));
        idleFor(300);
        grid.smoothScrollBy(0, 5000);
        idleUntil("the second page", () -> grid.getAdapter().getItemCount() == 5);
        idleFor(300);
        grid.smoothScrollBy(0, 5000);
        idleUntil("the empty third page", () -> server.requests().contains("/api/favorites?&&user_id=1&&page=3"));
        idleFor(300);
        // The empty page 3 adds nothing, and the empty state stays hidden because five items are
        // already listed.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.coordinator_lyt).getVisibility());

        // A page that fails after the user has left the list is dropped.
        Fragment list = FragmentManager.findFragment(screen);
        server.failOnce("/api/favorites?&&user_id=1&&page=4");
        // scrollBy moves the list without reporting a scroll state, so
        // dispatchOnScrollStateChanged is called reflectively with SCROLL_STATE_IDLE to make the
        // list ask for page 4.
        grid.scrollBy(0, 5000);
        ReflectionHelpers.callInstanceMethod(grid, "dispatchOnScrollStateChanged",
                ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        // The fragment is removed synchronously before the failing page 4 reply is handled;
        // handling that late failure must not throw.
        list.getParentFragmentManager().beginTransaction().remove(list).commitNow();
        idleUntil("the failed page", () -> server.requests().contains("/api/favorites?&&user_id=1&&page=4"));
        idleFor(300);
    }
}
