/*
 * Shows paged search results in a three-column grid. onCreate builds a base URL that ends in
 * "&&page=", wires the grid to the shared results list and asks for the first page. Each later
 * page is fetched by requestPage, which adds the page number to that base URL and queues a GET on
 * the shared request queue. Through the static accessors, the request listeners and the scroll
 * listener can read and change page, loading, the results, the adapter and the progress views.
 * Tapping an item opens the details screen with its type and id.
 */
package com.elmetor.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.elmetor.android.utils.RequestHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elmetor.android.adapter.SeriesAdapter;
import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.DimensionUtils;
import com.elmetor.android.utils.GridSpacingDecoration;

import java.util.ArrayList;

public final class SearchActivity
extends AppCompatActivity
implements ItemClickListener {
    /**
     * The static accessors give outside classes access to the private fields, so this state is
     * shared with the listeners built in onCreate and requestPage.
     */
    public static final CoordinatorLayout getCoordinatorLayout(SearchActivity searchActivity) {
        return searchActivity.coordinatorLayout;
    }

    public static final void setPage(SearchActivity searchActivity, int page) {
        searchActivity.page = page;
    }

    /**
     * Lets other classes ask for any page against any base URL without touching the private
     * requestPage.
     */
    public static final void loadPage(SearchActivity searchActivity, String baseUrl, int page) {
        searchActivity.requestPage(baseUrl, page);
    }

    public static final void setLoading(SearchActivity searchActivity, boolean loading) {
        searchActivity.loading = loading;
    }

    private final void requestPage(String baseUrl, int page) {
        // The page number is appended with no separator, so the base URL must end in "&&page=".
        // For example, page 2 on that URL gives "...&&page=2".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(baseUrl);
        stringBuilder.append(String.valueOf(page));
        String pageUrl = stringBuilder.toString();
        // The same URL goes in both URL arguments. Success and error callbacks are bound to this
        // activity.
        SearchRequest searchRequest = new SearchRequest(this, pageUrl, Request.Method.GET, pageUrl, null, new SearchSuccessListener<>(this), new SearchErrorListener(this));
        // Every page request uses the singleton queue from RequestHelper, not a queue of its own.
        RequestQueue requestQueue = RequestHelper.Companion.getOrCreateInstance(this).getRequestQueue();
        requestQueue.add(searchRequest);
    }

    public static final ArrayList getResults(SearchActivity searchActivity) {
        return searchActivity.results;
    }

    public static final SeriesAdapter getAdapter(SearchActivity searchActivity) {
        return searchActivity.adapter;
    }

    public static final int getPage(SearchActivity searchActivity) {
        return searchActivity.page;
    }

    public static final ProgressBar getProgressBar(SearchActivity searchActivity) {
        return searchActivity.progressBar;
    }

    public static final ShimmerFrameLayout getShimmerView(SearchActivity searchActivity) {
        return searchActivity.shimmerView;
    }

    public static final String getUrl(SearchActivity searchActivity) {
        return searchActivity.url;
    }

    public static final boolean isLoading(SearchActivity searchActivity) {
        return searchActivity.loading;
    }

    @Override
    public void onItemClick(String vType, String id) {
        // The extra keys "vType" and "id" must match those that DetailsActivity reads.
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("vType", vType);
        intent.putExtra("id", id);
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_search);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setTitle("Search Result");
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("item_id", "id");
        params.putString("item_name", "search_activity");
        params.putString("content_type", "activity");
        analytics.logEvent("select_content", params);
        // The query comes from the "q" extra and replaces the field's empty default.
        this.query = this.getIntent().getStringExtra("q");
        this.title = (TextView)this.findViewById(R.id.title);
        this.title.setText("Showing Result for : " + this.query);
        this.progressBar = (ProgressBar)this.findViewById(R.id.item_progress_bar);
        this.shimmerView = (ShimmerFrameLayout)this.findViewById(R.id.shimmer_view_container);
        // The shimmer starts before any data is requested, so a placeholder shows while the first
        // page loads.
        this.shimmerView.startShimmer();
        StringBuilder builder = new StringBuilder();
        builder.append(new ApiUrls().getSearchUrl());
        builder.append("&&q=");
        // The query is encoded so spaces and '&' in the search text cannot split the query string.
        builder.append(Uri.encode(this.query));
        builder.append("&&page=");
        this.url = builder.toString();
        this.coordinatorLayout = (CoordinatorLayout)this.findViewById(R.id.coordinator_lyt);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        // The 3 here must match the column count given to the spacing decoration below.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The spacing is 12 dp, converted to pixels for this device's density.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(3, DimensionUtils.INSTANCE.dpToPx(this, 12), true));
        this.recyclerView.setHasFixedSize(true);
        // The adapter receives the same results instance, so items added to that list are what the
        // grid draws.
        this.adapter = new SeriesAdapter(this, this.results, this);
        this.recyclerView.setAdapter(this.adapter);
        // The scroll listener is attached before the first request so it is ready when results
        // arrive.
        this.recyclerView.addOnScrollListener(new ResultsScrollListener(this));
        // The first request uses the initial page value of 1.
        this.requestPage(this.url, this.page);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private CoordinatorLayout coordinatorLayout;
    private SeriesAdapter adapter;
    private String query = "";
    private RecyclerView recyclerView;
    /**
     * Final, so the instance given to the adapter is never swapped; only its contents change.
     */
    private final ArrayList<MediaItem> results = new ArrayList<>();
    private TextView title;
    private ProgressBar progressBar;
    private String url;
    /**
     * Starts at 1 and is moved forward only through setPage.
     */
    private int page = 1;
    /**
     * Exposed through isLoading and setLoading so other classes can set and read this flag.
     */
    private boolean loading;
    private ShimmerFrameLayout shimmerView;
}
