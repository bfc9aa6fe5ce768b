/*
 * Tests search in two places. In MainActivity, the toolbar's SearchView filters a suggestion list,
 * which the Home rows fill with 18 items. A submit starts SearchActivity with the query in the "q"
 * extra. SearchActivity then loads results page by page, and the test uses ItemListsTest and
 * GenreTest helpers to wait, scroll and read row names. The second test covers the edge cases: a
 * query with no match, a cleared query, and a results page with nothing in it.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 10: suggestions while typing in MainActivity's search, results page by page in SearchActivity. */
public class SearchTest extends AppTestBase {

    @Test
    public void typingFiltersSuggestionsAndSubmittingShowsResultsPageByPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView suggestions = main.findViewById(R.id.searchrecyclerview);
        // The Home rows hand their 8 movies, 5 series and 5 channels to the suggestion list.
        idleUntil("the Home rows", () -> suggestions.getAdapter().getItemCount() == 18);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        // Running the menu action expands the search item, so its SearchView is attached and
        // reacts to queries.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchView searchView = (SearchView) search.getActionView();

        // false changes the text without submitting, so only the suggestion filter runs.
        searchView.setQuery("the", false);
        // Waiting on the child count as well means the four rows are laid out, so their names can
        // be read from the views.
        idleUntil("the suggestions", () -> suggestions.getAdapter().getItemCount() == 4 && suggestions.getChildCount() == 4);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // Sets are compared, so the order of the suggestions is not checked.
        assertEquals(new HashSet<>(Arrays.asList("The Copper Lantern", "The Pancake Heist", "The Salt Road",
                "Two Doors Down the Hill")), new HashSet<>(GenreTest.names(suggestions)));
        // The row is found by its name, not a fixed position. Its click must open details with the
        // series type and its id.
        suggestions.findViewHolderForAdapterPosition(GenreTest.names(suggestions).indexOf("The Salt Road")).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("tvseries", details.getStringExtra("vType"));
        assertEquals("10", details.getStringExtra("id"));

        // true submits the query, which starts SearchActivity instead of filtering suggestions.
        searchView.setQuery("the", true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("the", intent.getStringExtra("q"));
        SearchActivity results = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ItemListsTest.waitForCount(results, 4);
        long threads = networkThreads();
        assertEquals(new HashSet<>(Arrays.asList("The Copper Lantern", "The Pancake Heist", "The Salt Road",
                "Two Doors Down the Hill")), new HashSet<>(GenreTest.names(ItemListsTest.list(results))));
        // A failed second page is asked for again by the next scroll.
        server.failOnce("/api/search?&&q=the&&page=2");
        ItemListsTest.scrollToEnd(results);
        ItemListsTest.scrollToEnd(results);
        assertEquals(2, Collections.frequency(server.requests(), "/api/search?&&q=the&&page=2"));
        assertEquals(threads, networkThreads());
        // The count stays at 4 because the retried page adds nothing, and the empty-state view
        // stays hidden since the list is not empty.
        assertEquals(4, ItemListsTest.list(results).getAdapter().getItemCount());
        assertEquals(View.GONE, results.findViewById(R.id.coordinator_lyt).getVisibility());
    }

    @Test
    public void clearedQueryHidesSuggestionsEmptyResultShowsEmptyState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView suggestions = main.findViewById(R.id.searchrecyclerview);
        idleUntil("the Home rows", () -> suggestions.getAdapter().getItemCount() == 18);

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery("zebra", false);
        idleUntil("no suggestions", () -> suggestions.getAdapter().getItemCount() == 0);
        // Clearing the query brings all 18 items back into the adapter but hides the list.
        searchView.setQuery("", false);
        idleUntil("all suggestions", () -> suggestions.getAdapter().getItemCount() == 18);
        assertEquals(View.GONE, suggestions.getVisibility());

        // SearchActivity is started directly with a query that matches nothing, to reach its
        // empty-state view.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("q", "zebra");
        SearchActivity results = Robolectric.buildActivity(SearchActivity.class, none).setup().get();
        idleUntil("the empty state", () -> results.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(0, ItemListsTest.list(results).getAdapter().getItemCount());
    }
}
