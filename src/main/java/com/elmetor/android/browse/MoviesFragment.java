/*
 * Shows movies in a three-column grid that is filled page by page through Volley requests sent to
 * the app-wide request queue. onCreateView inflates the layout, and onViewCreated sets the
 * activity title and then runs initViews. initViews looks up the views, starts the shimmer
 * placeholder and configures the grid with its adapter and scroll listener. It then requests the
 * first page, or shows a no-internet message, and finally attaches pull to refresh and the banner.
 * The items list, page counter, loading flag and views are private, and the public static
 * accessors are how the separate listener and request classes reach them. Taps on items open
 * DetailsActivity.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.DetailsActivity;
import com.elmetor.android.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing ItemClickListener lets the adapter built in initViews report taps back to
 * onItemClick.
 */
public final class MoviesFragment extends androidx.fragment.app.Fragment implements com.elmetor.android.listener.ItemClickListener {
    private com.elmetor.android.adapter.SeriesAdapter adapter;
    /**
     * Created in initViews, so it is null until a view has been created. It supplies the
     * first-page URL for the initial fetch.
     */
    private com.elmetor.android.utils.ApiUrls apiClient;
    private RelativeLayout adContainer;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Starts false. It is only changed through setLoading and read through isLoading.
     */
    private boolean isLoading;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerLayout;
    private SwipeRefreshLayout swipeRefresh;
    private TextView noItemText;
    /**
     * Only ever cleared, in clearViewCache; while it is null there is nothing to clear.
     */
    private HashMap viewCache;
    /**
     * This same list instance is handed to the adapter in initViews. Adding to it or clearing it
     * and then notifying the adapter changes what the grid shows.
     */
    private final ArrayList<com.elmetor.android.model.MediaItem> items = new ArrayList<>();
    /**
     * One-based page counter. The first request in initViews uses its current value, which is 1
     * for a new fragment.
     */
    private int page = 1;

    /**
     * The public static methods below each read or write one private field, or call fetchPage.
     * They give classes holding a MoviesFragment reference access to that state, since those
     * fields cannot be reached directly from outside.
     */
    public static final com.elmetor.android.utils.ApiUrls getApiClient(MoviesFragment moviesFragment) {
        return moviesFragment.apiClient;
    }

    public static final void setPage(MoviesFragment moviesFragment, int page) {
        moviesFragment.page = page;
    }

    /**
     * Delegates to fetchPage, so the caller supplies both the base URL and the page number to
     * append.
     */
    public static final void loadPage(MoviesFragment moviesFragment, String url, int page) {
        moviesFragment.fetchPage(url, page);
    }

    public static final void setLoading(MoviesFragment moviesFragment, boolean loading) {
        moviesFragment.isLoading = loading;
    }

    /**
     * Builds the page address, wraps it in a MoviesPageRequest whose success and error callbacks
     * are bound to this fragment, and queues it. The result arrives later through those callbacks,
     * not as a return value. With page 3, the address is the base URL followed by the character 3.
     */
    private final void fetchPage(String baseUrl, int page) {
        // The page number is appended to the base URL
        String url = new StringBuilder().append(baseUrl).append(page).toString();
        // The URL is passed twice: once as the request's own address and once as its first extra
        // argument.
        MoviesPageRequest referrerRequest = new MoviesPageRequest(this, url, Request.Method.GET, url, null, new MoviesResponseListener<>(this), new MoviesErrorListener(this));
        Context context = getContext();
        if (context != null) {
            // Every page goes through the app-wide request queue. If the fragment is already
            // detached, the missing context makes this throw instead of sending anything.
            com.elmetor.android.utils.RequestHelper.Companion.getOrCreateInstance(context).addToRequestQueue(referrerRequest);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public static final CoordinatorLayout getCoordinatorLayout(MoviesFragment moviesFragment) {
        return moviesFragment.coordinatorLayout;
    }

    /**
     * Sets up the screen in a fixed order: views are looked up, the shimmer starts, and the grid
     * gets its layout, spacing, adapter and scroll listener. Only then is the first page requested
     * or the offline state shown. A view id missing from the layout, or a fragment without a
     * context or activity, ends in a NullPointerException at the step that needs it.
     */
    private final void initViews(View view) {
        // A new ApiUrls is made on each view creation, and getApiClient returns null before this
        // runs.
        this.apiClient = new com.elmetor.android.utils.ApiUrls();
        this.adContainer = (RelativeLayout) view.findViewById(com.elmetor.android.R.id.adView);
        this.progressBar = (ProgressBar) view.findViewById(com.elmetor.android.R.id.item_progress_bar);
        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(com.elmetor.android.R.id.shimmer_view_container);
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
        if (shimmerFrameLayout != null) {
            // The placeholder animates from here until a response, an error or the offline branch
            // below stops it.
            shimmerFrameLayout.startShimmer();
            this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(com.elmetor.android.R.id.swipe_layout);
            this.coordinatorLayout = (CoordinatorLayout) view.findViewById(com.elmetor.android.R.id.coordinator_lyt);
            this.noItemText = (TextView) view.findViewById(com.elmetor.android.R.id.tv_noitem);
            this.recyclerView = (RecyclerView) view.findViewById(com.elmetor.android.R.id.recyclerView);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                // Three columns, and the spacing decoration below is also given 3 so its span
                // count matches.
                recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
                RecyclerView recyclerView3 = this.recyclerView;
                if (recyclerView3 != null) {
                    com.elmetor.android.utils.DimensionUtils dimensionUtils = com.elmetor.android.utils.DimensionUtils.INSTANCE;
                    androidx.fragment.app.FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        // The decoration gets span count 3, a gap computed by dpToPx from 12 for
                        // this activity, and true as its third argument.
                        recyclerView3.addItemDecoration(new com.elmetor.android.utils.GridSpacingDecoration(3, dimensionUtils.dpToPx(activity, 12), true));
                        RecyclerView recyclerView4 = this.recyclerView;
                        if (recyclerView4 != null) {
                            // Tells RecyclerView that adapter changes do not alter its own size,
                            // so item changes need not trigger a relayout of the list itself.
                            recyclerView4.setHasFixedSize(true);
                            RecyclerView recyclerView5 = this.recyclerView;
                            if (recyclerView5 != null) {
                                // With nested scrolling off, the list does not pass its scroll
                                // deltas to a nested-scrolling parent.
                                recyclerView5.setNestedScrollingEnabled(false);
                                Context context = getContext();
                                if (context != null) {
                                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                                    // The adapter receives the shared items list and this fragment
                                    // as its click listener, so taps reach onItemClick.
                                    this.adapter = new com.elmetor.android.adapter.SeriesAdapter(context, this.items, this);
                                    RecyclerView recyclerView6 = this.recyclerView;
                                    if (recyclerView6 != null) {
                                        recyclerView6.setAdapter(this.adapter);
                                        RecyclerView recyclerView7 = this.recyclerView;
                                        if (recyclerView7 != null) {
                                            // Added after the adapter is set. The listener is
                                            // given this fragment, whose private state it can only
                                            // reach through the static accessors.
                                            recyclerView7.addOnScrollListener(new MoviesScrollListener(this));
                                            Context context2 = getContext();
                                            if (context2 != null) {
                                                Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
                                                // The first request is only queued when a connection
                                                // is reported. Otherwise the empty view shows the
                                                // no-internet message and nothing is sent.
                                                if (new com.elmetor.android.utils.NetworkChecker(context2).isConnected()) {
                                                    com.elmetor.android.utils.ApiUrls apiUrls = this.apiClient;
                                                    if (apiUrls != null) {
                                                        fetchPage(apiUrls.getFirstPageUrl(), this.page);
                                                    } else {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                } else {
                                                    TextView textView = this.noItemText;
                                                    if (textView != null) {
                                                        textView.setText(getResources().getString(R.string.no_internet));
                                                        ShimmerFrameLayout shimmerFrameLayout2 = this.shimmerLayout;
                                                        if (shimmerFrameLayout2 != null) {
                                                            // No response will come to stop the shimmer on this
                                                            // path, so it is stopped and hidden here before the
                                                            // empty view is shown.
                                                            shimmerFrameLayout2.stopShimmer();
                                                            FrameLayout frameLayout = this.shimmerLayout;
                                                            if (frameLayout != null) {
                                                                frameLayout.setVisibility(View.GONE);
                                                                CoordinatorLayout coordinatorLayout2 = this.coordinatorLayout;
                                                                if (coordinatorLayout2 != null) {
                                                                    coordinatorLayout2.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    Intrinsics.throwNpe();
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                }
                                                // Both network branches reach this point, so pull to
                                                // refresh is attached even when the first fetch was
                                                // skipped.
                                                SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
                                                if (swipeRefreshLayout != null) {
                                                    swipeRefreshLayout.setOnRefreshListener(new MoviesRefreshListener(this));
                                                    // The banner is requested last, whether or not the
                                                    // first page was fetched.
                                                    showAd();
                                                    return;
                                                }
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it change the adapter's data.
     */
    public static final ArrayList getItems(MoviesFragment moviesFragment) {
        return moviesFragment.items;
    }

    public static final com.elmetor.android.adapter.SeriesAdapter getAdapter(MoviesFragment moviesFragment) {
        return moviesFragment.adapter;
    }

    public static final int getPage(MoviesFragment moviesFragment) {
        return moviesFragment.page;
    }

    public static final ProgressBar getProgressBar(MoviesFragment moviesFragment) {
        return moviesFragment.progressBar;
    }

    public static final RecyclerView getRecyclerView(MoviesFragment moviesFragment) {
        return moviesFragment.recyclerView;
    }

    public static final ShimmerFrameLayout getShimmerLayout(MoviesFragment moviesFragment) {
        return moviesFragment.shimmerLayout;
    }

    public static final SwipeRefreshLayout getSwipeRefresh(MoviesFragment moviesFragment) {
        return moviesFragment.swipeRefresh;
    }

    public static final TextView getNoItemText(MoviesFragment moviesFragment) {
        return moviesFragment.noItemText;
    }

    public static final boolean isLoading(MoviesFragment moviesFragment) {
        return moviesFragment.isLoading;
    }

    // Loads the banner only when the ad status is "1"
    private final void showAd() {
        // Intrinsics.areEqual compares without throwing on null, so a null ad status skips the
        // banner.
        if (Intrinsics.areEqual((Object) com.elmetor.android.utils.ApiUrls.Companion.getAdStatus(), (Object) "1")) {
            com.elmetor.android.utils.AdLoader adLoader = com.elmetor.android.utils.AdLoader.INSTANCE;
            Context context = getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                RelativeLayout relativeLayout = this.adContainer;
                if (relativeLayout != null) {
                    // The banner goes into the adView container found in initViews, so this must
                    // run after that lookup.
                    adLoader.loadBannerAd(context, relativeLayout);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Only the view cache is cleared. Items and page keep their values while the fragment
        // instance lives, and initViews reassigns the view fields when the next view is created.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated with a null parent, so nothing is attached here and the returned view is added
        // by the fragment framework. Layout params on the layout's root are not resolved against a
        // parent.
        return layoutInflater.inflate(R.layout.fragment_movies, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The title is set before initViews runs. A null activity throws here, before any view is
        // set up.
        Activity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            activity.setTitle(getResources().getString(R.string.movie));
            initViews(view);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override // com.elmetor.android.listener.ItemClickListener
    public void onItemClick(String videoType, String id) {
        // Starts DetailsActivity with the tapped item's type under the "vType" extra and its id
        // under "id". A detached fragment throws instead.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, DetailsActivity.class);
            intent.putExtra("vType", videoType);
            intent.putExtra("id", id);
            startActivity(intent);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public void clearViewCache() {
        // Does nothing when the cache was never created.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
