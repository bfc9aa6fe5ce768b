/*
 * Shows TV series in a three-column grid that is filled one page at a time, and opens a details
 * screen when an item is tapped. onViewCreated sets the activity title and calls initViews.
 * initViews binds the views, sets up the grid and adapter over the shared items list, and attaches
 * the scroll and refresh listeners. It then either requests the first page or, when offline, shows
 * a no-internet message. loadPage builds each request and queues it through RequestHelper, and
 * separate listener classes share fields such as items, page and isLoading through the static
 * access methods. A banner ad loads only when the ad status is "1".
 */
package com.elmetor.android.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.elmetor.android.utils.RequestHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.DetailsActivity;
import com.elmetor.android.R;
import com.elmetor.android.adapter.SeriesAdapter;
import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;
import com.elmetor.android.utils.AdLoader;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.DimensionUtils;
import com.elmetor.android.utils.GridSpacingDecoration;
import com.elmetor.android.utils.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class TvSeriesFragment extends Fragment implements ItemClickListener {

    private ProgressBar progressBar;

    private ShimmerFrameLayout shimmerContainer;
    private RecyclerView recyclerView;

    /**
     * The adapter is given this same list instance, and the field is final, so listeners that
     * reach the list through access$getItems$p work on the list the grid was built with.
     */
    private final ArrayList<MediaItem> items = new ArrayList<>();
    private RelativeLayout adView;

    private SwipeRefreshLayout swipeLayout;

    private TextView noItemText;
    private CoordinatorLayout coordinatorLayout;
    /**
     * This class does not change this flag itself; listeners read and write it through
     * access$isLoading$p and access$setLoading$p.
     */
    private boolean isLoading;
    private SeriesAdapter adapter;
    /**
     * Starts at 1, so the request made in initViews asks for page 1; listeners read and change it
     * through access$getPage$p and access$setPage$p.
     */
    private int page = 1;
    private ApiUrls settings;
    private HashMap viewCache;

    /**
     * Appends the page number to the base URL as plain text, so base "X" with page 3 becomes "X3".
     * The base must already end where the number belongs. Success is handled by TvSeriesListener
     * and errors by LoadErrorListener, both given this fragment.
     */
    private final void loadPage(String url, int page) {
        String pageUrl = url + String.valueOf(page);
        TvSeriesPageRequest request = new TvSeriesPageRequest(this, pageUrl, Request.Method.GET, pageUrl, null,
                new TvSeriesListener<>(this), new LoadErrorListener(this));

        // A detached fragment has no context, so loading then fails here with NullPointerException
        // instead of queuing.
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        // The request only goes onto the queue from RequestHelper; its result arrives later
        // through the listeners, so this method returns without waiting.
        RequestHelper.Companion.getOrCreateInstance(context).addToRequestQueue(request);
    }

    /**
     * Called once per view from onViewCreated. The shimmer starts first as a placeholder, and the
     * grid is fully set up before any request is sent.
     */
    private final void initViews(View view) {
        this.settings = new ApiUrls();
        this.adView = view.findViewById(R.id.adView);
        this.progressBar = view.findViewById(R.id.item_progress_bar);
        this.shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        // Each view is copied to a local and null-checked, so a missing id in the layout fails at
        // this point with NullPointerException.
        ShimmerFrameLayout shimmer = shimmerContainer;
        if (shimmer == null) {
            throw new NullPointerException();
        }

        shimmer.startShimmer();
        this.swipeLayout = view.findViewById(R.id.swipe_layout);
        this.coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        this.noItemText = view.findViewById(R.id.tv_noitem);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView recycler = recyclerView;
        if (recycler == null) {
            throw new NullPointerException();
        }

        // The span count of 3 matches the 3 passed to GridSpacingDecoration below.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler = recyclerView;
        if (recycler == null) {
            throw new NullPointerException();
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }

        // Uses 12 dp, passed through DimensionUtils.dpToPx for this activity, as the grid spacing.
        recycler.addItemDecoration(new GridSpacingDecoration(3, DimensionUtils.INSTANCE.dpToPx(activity, 12), true));
        recycler = recyclerView;
        if (recycler == null) {
            throw new NullPointerException();
        }

        // Tells RecyclerView that adapter changes do not change its own size, so item updates need
        // not relayout its parent.
        recycler.setHasFixedSize(true);
        recycler = recyclerView;
        if (recycler == null) {
            throw new NullPointerException();
        }

        // Turns nested scrolling off, so the grid does not pass its scrolling to an enclosing
        // scrolling parent.
        recycler.setNestedScrollingEnabled(false);
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        // The fragment is passed as the ItemClickListener, so taps in the grid arrive at
        // onItemClick.
        this.adapter = new SeriesAdapter(context, this.items, this);
        recycler = recyclerView;
        if (recycler == null) {
            throw new NullPointerException();
        }

        recycler.setAdapter(this.adapter);
        recycler = recyclerView;
        if (recycler == null) {
            throw new NullPointerException();
        }

        // The scroll listener receives this fragment, so it can use the static access methods
        // below.
        recycler.addOnScrollListener(new EndlessScrollListener(this));
        Context networkContext = getContext();
        if (networkContext == null) {
            throw new NullPointerException();
        }

        // The first page is requested only when NetworkChecker reports a connection.
        if ((new NetworkChecker(networkContext)).isConnected()) {
            ApiUrls urls = this.settings;
            if (urls == null) {
                throw new NullPointerException();
            }

            this.loadPage(urls.getTvSeriesUrl(), this.page);
        } else {
            // Offline path: without these steps the shimmer placeholder would keep running and the
            // message would stay hidden.
            TextView noItems = this.noItemText;
            if (noItems == null) {
                throw new NullPointerException();
            }

            noItems.setText(this.getResources().getString(R.string.no_internet));
            shimmer = this.shimmerContainer;
            if (shimmer == null) {
                throw new NullPointerException();
            }

            shimmer.stopShimmer();
            FrameLayout shimmerFrame = this.shimmerContainer;
            if (shimmerFrame == null) {
                throw new NullPointerException();
            }

            shimmerFrame.setVisibility(View.GONE);
            CoordinatorLayout coordinator = this.coordinatorLayout;
            if (coordinator == null) {
                throw new NullPointerException();
            }

            // This shows the container that holds the no-item text.
            coordinator.setVisibility(View.VISIBLE);
        }

        SwipeRefreshLayout swipe = this.swipeLayout;
        if (swipe == null) {
            throw new NullPointerException();
        }

        // Attached in both branches, so pull-to-refresh is available even after an offline start.
        swipe.setOnRefreshListener(new RefreshListener(this));
        this.showAdIfEnabled();
    }

    private final void showAdIfEnabled() {
        // Objects.equals accepts a null status, which does not match "1", so no ad is loaded then.
        if (Objects.equals(ApiUrls.Companion.getAdStatus(), "1")) {
            AdLoader loader = AdLoader.INSTANCE;
            Context context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }

            RelativeLayout adContainer = this.adView;
            if (adContainer == null) {
                throw new NullPointerException();
            }

            loader.loadBannerAd(context, adContainer);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the root means the view is not attached to the container here, and the
        // fragment manager places it.
        return inflater.inflate(R.layout.fragment_tvseries, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }

        // getActivity must be non-null here, or NullPointerException is thrown before initViews
        // runs.
        activity.setTitle(this.getResources().getString(R.string.tv_series));
        this.initViews(view);
    }

    @Override
    public void onItemClick(String vType, String id) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }

        // The extras use the keys "vType" and "id", and the opened activity has to read them under
        // the same names.
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("vType", vType);
        intent.putExtra("id", id);
        this.startActivity(intent);
    }

    /**
     * Does nothing if no cache exists; onDestroyView calls it so that cached entries are dropped
     * along with the view.
     */
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Accessors used by the request, scroll and refresh listeners of this fragment.
    public static final ArrayList access$getItems$p(TvSeriesFragment fragment) {
        return fragment.items;
    }

    public static final SeriesAdapter access$getAdapter$p(TvSeriesFragment fragment) {
        return fragment.adapter;
    }

    public static final ShimmerFrameLayout access$getShimmerContainer$p(TvSeriesFragment fragment) {
        return fragment.shimmerContainer;
    }

    public static final RecyclerView access$getRecyclerView$p(TvSeriesFragment fragment) {
        return fragment.recyclerView;
    }

    public static final boolean access$isLoading$p(TvSeriesFragment fragment) {
        return fragment.isLoading;
    }

    public static final void access$setPage$p(TvSeriesFragment fragment, int page) {
        fragment.page = page;
    }

    public static final ProgressBar access$getProgressBar$p(TvSeriesFragment fragment) {
        return fragment.progressBar;
    }

    public static final SwipeRefreshLayout access$getSwipeLayout$p(TvSeriesFragment fragment) {
        return fragment.swipeLayout;
    }

    public static final void access$setLoading$p(TvSeriesFragment fragment, boolean loading) {
        fragment.isLoading = loading;
    }

    public static final int access$getPage$p(TvSeriesFragment fragment) {
        return fragment.page;
    }

    public static final TextView access$getNoItemText$p(TvSeriesFragment fragment) {
        return fragment.noItemText;
    }

    public static final ApiUrls access$getSettings$p(TvSeriesFragment fragment) {
        return fragment.settings;
    }

    /**
     * Lets the listener classes start another load through the private loadPage.
     */
    public static final void access$loadPageOf(TvSeriesFragment fragment, String url, int page) {
        fragment.loadPage(url, page);
    }

    public static final CoordinatorLayout access$getCoordinatorLayout$p(TvSeriesFragment fragment) {
        return fragment.coordinatorLayout;
    }
}
