/*
 * Shows a paged grid of series items and opens a details screen for the item tapped. onCreate
 * reads a title and a base url from the launching intent, then wires up the toolbar, a
 * three-column RecyclerView backed by the items list, a scroll listener and a swipe-to-refresh
 * listener. Page 1 is loaded only if the network checker reports a connection. Each page is
 * fetched by appending the page number to the base url and queuing a Volley request whose
 * listeners hold this activity. Static getters and setters expose the private list, adapter,
 * views, page and loading flag so those separate listener classes can read and change them.
 */
package com.elmetor.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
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

public final class ItemSeriesActivity extends AppCompatActivity implements ItemClickListener {
    /**
     * The banner ad is loaded into this container only when the ad setting is 1.
     */
    private RelativeLayout adView;
    /**
     * The same list instance is handed to SeriesAdapter and returned by getItems, so any code that
     * changes it changes what the adapter displays from.
     */
    private final ArrayList<MediaItem> items = new ArrayList<>();
    /**
     * Written only through setLoading and read only through isLoading; nothing inside this class
     * changes it.
     */
    private boolean loading;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerContainer;
    /**
     * Comes from the url intent extra, and each request appends a page number to it.
     */
    private String url;
    private TextView noItemText;
    private ProgressBar progressBar;
    private SeriesAdapter adapter;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Starts at 1 for the first request in onCreate; later values arrive only through setPage.
     */
    private int page = 1;

    /**
     * These static accessors take the activity as a parameter, so the separate listener classes in
     * this package can reach its private fields.
     */
    public static final CoordinatorLayout getCoordinatorLayout(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.coordinatorLayout;
    }

    public static final void setPage(ItemSeriesActivity itemSeriesActivity, int i) {
        itemSeriesActivity.page = i;
    }

    /**
     * Lets the listener classes fetch any page; it forwards straight to the private requestItems
     * with the url and page they pass.
     */
    public static final void loadPage(ItemSeriesActivity itemSeriesActivity, String str, int i) {
        itemSeriesActivity.requestItems(str, i);
    }

    public static final void setLoading(ItemSeriesActivity itemSeriesActivity, boolean z) {
        itemSeriesActivity.loading = z;
    }

    // Loads one page of the list; the page number is appended to the base url
    private final void requestItems(String str, int i) {
        // The number is appended with nothing in between: a base of abc and page 3 yield abc3, so
        // the base url must end exactly where the number belongs.
        StringBuilder sb = new StringBuilder();
        String str2 = str;
        // A null base url, as getStringExtra returns when the url extra is missing, throws a
        // NullPointerException before any request is queued.
        if (str2 != null) {
            sb.append(str2);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        sb.append(String.valueOf(i));
        String sb2 = sb.toString();
        // The built url is passed both as the second argument and as the request url, and both the
        // response listener and the error listener hold this activity.
        SeriesListRequest request = new SeriesListRequest(this, sb2, Request.Method.GET, sb2, null, new SeriesListResponseListener<>(this), new SeriesErrorListener(this));
        // Queued on the instance RequestHelper returns for this context; the call returns at once,
        // and the result arrives later through the listeners.
        RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(request);
    }

    public static final ArrayList getItems(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.items;
    }

    public static final SeriesAdapter getAdapter(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.adapter;
    }

    public static final int getPage(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.page;
    }

    public static final ProgressBar getProgressBar(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.progressBar;
    }

    public static final RecyclerView getRecyclerView(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.recyclerView;
    }

    public static final ShimmerFrameLayout getShimmerContainer(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.shimmerContainer;
    }

    public static final SwipeRefreshLayout getSwipeLayout(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.swipeLayout;
    }

    public static final TextView getNoItemText(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.noItemText;
    }

    public static final String getUrl(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.url;
    }

    public static final boolean isLoading(ItemSeriesActivity itemSeriesActivity) {
        return itemSeriesActivity.loading;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, or every lookup would return
        // null.
        setContentView(R.layout.activity_item_series);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just installed the toolbar, so a null action bar here throws
        // instead of going on without a title or up button.
        if (actionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(actionBar, "supportActionBar!!");
        actionBar.setTitle(getIntent().getStringExtra("title"));
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        homeActionBar.setDisplayHomeAsUpEnabled(true);
        // Logs one select_content event each time the screen is created, with fixed parameter
        // values naming this screen.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkExpressionValueIsNotNull(analytics, "FirebaseAnalytics.getInstance(this)");
        Bundle params = new Bundle();
        params.putString("item_id", "id");
        params.putString("item_name", "series_activity");
        params.putString("content_type", "activity");
        analytics.logEvent("select_content", params);
        adView = (RelativeLayout) findViewById(R.id.adView);
        progressBar = (ProgressBar) findViewById(R.id.item_progress_bar);
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        ShimmerFrameLayout shimmer = shimmerContainer;
        if (shimmer == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The shimmer starts before any data is requested; this method stops and hides it only in
        // the offline branch, and the online path leaves it running.
        shimmer.startShimmer();
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_lyt);
        noItemText = (TextView) findViewById(R.id.tv_noitem);
        url = getIntent().getStringExtra("url");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView list = recyclerView;
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The spacing decoration below gets the same span count of 3, along with a 12 dp gap
        // converted to pixels for this screen.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView listForSpacing = recyclerView;
        if (listForSpacing == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        listForSpacing.addItemDecoration(new GridSpacingDecoration(3, DimensionUtils.INSTANCE.dpToPx(this, 12), true));
        RecyclerView listForSize = recyclerView;
        if (listForSize == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Fixed size tells the RecyclerView that adapter changes never alter its own size, and
        // disabling nested scrolling stops it passing scrolls to a scrolling parent.
        listForSize.setHasFixedSize(true);
        RecyclerView listForScrolling = recyclerView;
        if (listForScrolling == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        listForScrolling.setNestedScrollingEnabled(false);
        // The adapter receives the shared items list, and this activity twice: once as context and
        // once as the click listener whose onItemClick opens the details screen.
        adapter = new SeriesAdapter(this, items, this);
        RecyclerView listForAdapter = recyclerView;
        if (listForAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        listForAdapter.setAdapter(adapter);
        RecyclerView listForPaging = recyclerView;
        if (listForPaging == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The scroll listener is attached before the first request is queued, so it is in place
        // when the first items arrive.
        listForPaging.addOnScrollListener(new SeriesScrollListener(this));
        // Only the first page is requested here; with no connection the no internet text is set,
        // the shimmer is stopped and hidden, and the coordinator layout is made visible.
        if (new NetworkChecker(this).isConnected()) {
            requestItems(url, page);
        } else {
            TextView emptyText = noItemText;
            if (emptyText == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            emptyText.setText(getString(R.string.no_internet));
            ShimmerFrameLayout stoppedShimmer = shimmerContainer;
            if (stoppedShimmer == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            stoppedShimmer.stopShimmer();
            FrameLayout hiddenShimmer = shimmerContainer;
            if (hiddenShimmer == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            hiddenShimmer.setVisibility(View.GONE);
            CoordinatorLayout coordinator = coordinatorLayout;
            if (coordinator == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            coordinator.setVisibility(View.VISIBLE);
        }
        SwipeRefreshLayout refreshLayout = swipeLayout;
        if (refreshLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The refresh listener is set on both the online and the offline path.
        refreshLayout.setOnRefreshListener(new SeriesRefreshListener(this));
        showAdBanner();
    }

    private final void showAdBanner() {
        // Ads load only when the ApiUrls setting equals the string 1; any other value, including
        // null, leaves the container empty.
        if (Intrinsics.areEqual((Object) ApiUrls.Companion.getShowAds(), (Object) "1")) {
            AdLoader adLoader = AdLoader.INSTANCE;
            RelativeLayout relativeLayout = this.adView;
            if (relativeLayout != null) {
                adLoader.loadBannerAd(this, relativeLayout);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the toolbar's up button is handled here, by finishing the activity; every other
        // item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void onItemClick(String vType, String id) {
        // The item's vType and id are passed as extras under those same key names.
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("vType", vType);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
