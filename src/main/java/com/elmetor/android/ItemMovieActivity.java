/*
 * Shows a three-column grid of movies loaded page by page over Volley. The list is either a full
 * list whose base url comes in the intent, or one genre's list built from an id. onCreate wires
 * the views, the adapter and the scroll and refresh listeners, then requests the first page only
 * when a connection is found. Each request appends the current page number to the base url. The
 * response and error listeners receive this activity and change the list, page and loading flag
 * through the static accessors. Tapping a tile opens DetailsActivity.
 */
package com.elmetor.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.elmetor.android.utils.RequestHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elmetor.android.adapter.SeriesAdapter;
import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;
import com.elmetor.android.utils.AdLoader;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.DimensionUtils;
import com.elmetor.android.utils.GridSpacingDecoration;
import com.elmetor.android.utils.NetworkChecker;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paged three-column grid of movies: all movies (extra "url"), or the movies of one genre
 * (extras "id" and "type"). Page, loading and the item list are shared with its listeners
 * through the static accessors.
 */
public final class ItemMovieActivity extends AppCompatActivity implements ItemClickListener {
    private RelativeLayout adView;
    /**
     * Backing list given to SeriesAdapter in onCreate; getItems returns this same instance, so
     * changes made through it are what the grid displays.
     */
    private final ArrayList<MediaItem> items = new ArrayList<>();
    /**
     * This class never changes the flag itself; it is written and read only through setLoading and
     * isLoading.
     */
    private boolean loading;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerContainer;
    /**
     * Base url of the list; it ends where the page number belongs.
     */
    private String url;
    private TextView noItemText;
    private ProgressBar progressBar;
    private SeriesAdapter adapter;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Starts at 1, the page onCreate requests; setPage changes it and loadItems reads it.
     */
    private int page = 1;

    /**
     * The static accessors hand out the fields themselves, not copies, to classes built with this
     * activity; the view fields are null until onCreate has assigned them.
     */
    public static final CoordinatorLayout getCoordinatorLayout(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.coordinatorLayout;
    }

    public static final void setPage(ItemMovieActivity itemMovieActivity, int i) {
        itemMovieActivity.page = i;
    }

    public static final void loadPage(ItemMovieActivity itemMovieActivity, String str, int i) {
        itemMovieActivity.requestItems(str, i);
    }

    /**
     * Loads the current page of the current url; the refresh listener sets the page to 1 first.
     */
    public static final void loadItems(ItemMovieActivity itemMovieActivity) {
        itemMovieActivity.requestItems(itemMovieActivity.url, itemMovieActivity.page);
    }

    public static final void setLoading(ItemMovieActivity itemMovieActivity, boolean z) {
        itemMovieActivity.loading = z;
    }

    // Loads one page of the list; the page number is appended to the base url
    private final void requestItems(String str, int i) {
        // A null base url throws NullPointerException before any request is built; this happens
        // when the intent has neither a "url" extra nor the "genre" type.
        if (str == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Example: base "…&&id=7&&page=" with page 2 gives "…&&id=7&&page=2"; the same string is
        // passed both as the url kept by the request and as the url it fetches.
        String pageUrl = str + i;
        ItemMovieRequest request = new ItemMovieRequest(this, pageUrl, Request.Method.GET, pageUrl, null, new MovieListResponseListener<>(this), new MovieErrorListener(this));
        // The request joins the queue RequestHelper holds for this context; its result goes to
        // MovieListResponseListener or MovieErrorListener.
        RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(request);
    }

    public static final ArrayList getItems(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.items;
    }

    public static final SeriesAdapter getAdapter(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.adapter;
    }

    public static final int getPage(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.page;
    }

    public static final ProgressBar getProgressBar(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.progressBar;
    }

    public static final ViewGroup getListContainer(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.recyclerView;
    }

    public static final ShimmerFrameLayout getShimmerContainer(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.shimmerContainer;
    }

    public static final SwipeRefreshLayout getSwipeLayout(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.swipeLayout;
    }

    public static final TextView getNoItemText(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.noItemText;
    }

    public static final String getUrl(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.url;
    }

    public static final boolean isLoading(ItemMovieActivity itemMovieActivity) {
        return itemMovieActivity.loading;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_item_series);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // A missing action bar throws here rather than leaving the screen without a title.
        if (actionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A missing "title" extra leaves the title null.
        actionBar.setTitle(getIntent().getStringExtra("title"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        // One select_content event with fixed parameters is logged each time onCreate runs,
        // recreation included.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("item_id", "id");
        params.putString("item_name", "movie_activity");
        params.putString("content_type", "activity");
        analytics.logEvent("select_content", params);
        adView = (RelativeLayout) findViewById(R.id.adView);
        progressBar = (ProgressBar) findViewById(R.id.item_progress_bar);
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        // Shimmer runs until the first page arrives or no connection is found.
        shimmerContainer.startShimmer();
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_lyt);
        noItemText = (TextView) findViewById(R.id.tv_noitem);
        // An "url" extra takes precedence; the genre branch below runs only when it is absent.
        url = getIntent().getStringExtra("url");
        if (url == null) {
            // A genre list: its url carries the id, and the page number goes last.
            String id = getIntent().getStringExtra("id");
            String type = getIntent().getStringExtra("type");
            if ("genre".equals(type)) {
                // Example: id "5" gives the genre url followed by "&&id=5&&page=", which
                // requestItems turns into "…&&id=5&&page=1" for page 1. Any type other than
                // "genre" leaves url null.
                url = new ApiUrls().getMoviesByGenreUrl() + "&&id=" + id + "&&page=";
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The span count 3 here matches the 3 given to GridSpacingDecoration, whose 12dp spacing
        // is converted to pixels for this screen's density.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, DimensionUtils.INSTANCE.dpToPx(this, 12), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter reads the items list and reports taps back through this activity's
        // onItemClick.
        adapter = new SeriesAdapter(this, items, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MovieScrollListener(this));
        // Offline, no request is sent, so this branch stops the shimmer itself, sets the
        // no-internet text and shows the coordinator layout.
        if (new NetworkChecker(this).isConnected()) {
            requestItems(url, page);
        } else {
            noItemText.setText(getString(R.string.no_internet));
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        // Attached in both branches so a pull can retry after going online.
        swipeLayout.setOnRefreshListener(new MovieRefreshListener(this));
        showAdBanner();
    }

    private final void showAdBanner() {
        // Ads load only when the flag is exactly the string "1".
        if (Intrinsics.areEqual((Object) ApiUrls.Companion.getShowAds(), (Object) "1")) {
            AdLoader.INSTANCE.loadBannerAd(this, adView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow closes the screen here; other items get the default
        // handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void onItemClick(String vType, String id) {
        // The tapped tile's type and id go to DetailsActivity as the extras "vType" and "id".
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("vType", vType);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
