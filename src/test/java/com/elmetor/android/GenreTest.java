/*
 * Checks the Genre tab of MainActivity and the genre movie list it opens, reading card names from
 * grids that share the recyclerView id. listWhenFilled looks for the grid under
 * main_fragment_container when the activity has one, else under the window's decor view, and waits
 * until both the adapter and the laid-out children reach the asked count. names then reads each
 * card's name by adapter position, which relies on that wait. The same two helpers serve the tab
 * and ItemMovieActivity.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Job 4: the Genre tab lists the server's genres; a genre opens its movies. */
public class GenreTest extends AppTestBase {

    @Test
    public void genreTabListsGenresAndOpensTheTappedGenresMovies() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After the tab button is clicked, the grid is looked up under main_fragment_container and
        // must show three genres.
        main.findViewById(R.id.genre_button).performClick();
        RecyclerView genres = listWhenFilled(main, 3);
        assertEquals(Arrays.asList("Action", "Drama", "Comedy"), names(genres));

        // Tapping Drama at position 1 must start ItemMovieActivity with id 2, title Drama and type
        // genre; that intent then builds the real activity, which must list four movies and show
        // the title in its action bar.
        genres.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Drama", intent.getStringExtra("title"));
        assertEquals("genre", intent.getStringExtra("type"));
        ItemMovieActivity drama = Robolectric.buildActivity(ItemMovieActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Harbor of Quiet Tides", "Letters to a Lighthouse", "Midnight Over Vell",
                "A Garden in Winter"), names(listWhenFilled(drama, 4)));
        assertEquals("Drama", drama.getSupportActionBar().getTitle());

        // A reload that fails after the user has left the tab is dropped.
        Fragment tab = FragmentManager.findFragment(genres);
        // failOnce makes the next genres request fail; the refresh listener is then read from
        // SwipeRefreshLayout's private mListener and called, as a pull would.
        server.failOnce("/api/genres?");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tab.getView().findViewById(R.id.swipe_layout),
                "mListener")).onRefresh();
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        // A frequency of 2 means the first load and the failed reload both reached the server.
        idleUntil("the failed reload", () -> Collections.frequency(server.requests(), "/api/genres?") == 2);
        idleFor(300);
    }

    /** The activity's grid (in the Genre tab: the tab's grid) once it shows this many cards. */
    static RecyclerView listWhenFilled(android.app.Activity activity, int count) {
        View root = activity.findViewById(R.id.main_fragment_container);
        // A one-element array lets the lambda hand the found list back, since a lambda may only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(count + " cards", () -> {
            // Looked up again on each check, so a grid that appears after the first check is still
            // found.
            list[0] = (root != null ? root : activity.getWindow().getDecorView()).findViewById(R.id.recyclerView);
            // Requiring getChildCount as well as getItemCount waits for layout, so names gets a
            // view holder for every position.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count
                    && list[0].getChildCount() == count;
        });
        return list[0];
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for positions not laid out, so this
            // only works when all items are on screen.
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
