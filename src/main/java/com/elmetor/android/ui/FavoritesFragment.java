/*
 * Shows the favorite videos of the user whose id is saved in the "user" preferences, in a
 * three-column grid that loads page by page from the server. initViews builds one page-address
 * prefix from ApiUrls and that id and hands it to the scroll and refresh listeners. fetchPage
 * appends a page number and queues a FavoritesRequest, whose load and error listeners fill the
 * movies list, clear the loading flag and adjust page. Those package classes reach the private
 * fields through the static accessors below, so page, loading and movies are shared by five
 * classes.
 */
package com.elmetor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.DimensionUtils;
import com.elmetor.android.utils.GridSpacingDecoration;
import com.elmetor.android.utils.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements ItemClickListener so that the SeriesAdapter it builds can route card taps to
 * onItemClick.
 */
public final class FavoritesFragment extends Fragment implements ItemClickListener {
    private ShimmerFrameLayout shimmerLayout;
    private RecyclerView recyclerView;
    /**
     * Empty-state container, made visible when page 1 returns no items or fails, or when there is
     * no network.
     */
    private CoordinatorLayout emptyLayout;
    private SeriesAdapter adapter;

    private TextView noItemText;
    /**
     * Created in initViews and read once there, to get the favorites base address.
     */
    private ApiUrls apiConfig;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Footer spinner. The scroll listener shows it for each next-page load, and both response
     * listeners hide it.
     */
    private ProgressBar progressBar;
    private HashMap viewCache;
    /**
     * True while a page request is in flight. FavoritesScrollListener starts no new load while it is
     * set.
     */
    private boolean loading;
    /**
     * Number of the last page requested. It starts at 1, rises by one on each bottom-of-list
     * scroll, drops by one when a later page fails and goes back to 1 on pull-to-refresh.
     */
    private int page = 1;
    /**
     * The same list object is handed to SeriesAdapter, so the listeners add or clear items here
     * and then call notifyDataSetChanged. Because the field is final, the adapter and this
     * fragment always share the one list.
     */
    private final ArrayList<MediaItem> movies = new ArrayList<>();
    /**
     * Static accessor for the package listeners; the scroll, refresh and error listeners all move
     * page through it.
     */
    public static final void setPage(FavoritesFragment moviesFragment, int i2) {
        moviesFragment.page = i2;
    }

    /**
     * Builds the full page address and queues one GET request. A page argument of 2 turns a prefix
     * ending in "&&page=" into one ending in "&&page=2". The address is passed twice: as
     * FavoritesRequest's url field and as the address Volley calls. This method leaves loading
     * untouched; only the scroll listener sets it.
     */
    private final void fetchPage(String str, int i2) {
        String sb = str + i2;
        FavoritesRequest request = new FavoritesRequest(this, sb, Request.Method.GET, sb, null,
                new FavoritesLoadListener<>(this), new FavoritesErrorListener(this));
        // With no context, for example when the fragment is detached, no request is queued and a
        // NullPointerException is thrown.
        Context context = getContext();
        if (context != null) {
            // The request is queued, not sent inline; FavoritesLoadListener or
            // FavoritesErrorListener runs later with the result.
            RequestHelper.Companion.getOrCreateInstance(context).addToRequestQueue(request);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public static final void setLoading(FavoritesFragment moviesFragment, boolean z) {
        moviesFragment.loading = z;
    }

    /**
     * Package-visible wrapper around the private fetchPage, used by the scroll and refresh
     * listeners.
     */
    public static final void loadPage(FavoritesFragment moviesFragment, String str, int i2) {
        moviesFragment.fetchPage(str, i2);
    }

    public static final CoordinatorLayout getEmptyLayout(FavoritesFragment moviesFragment) {
        return moviesFragment.emptyLayout;
    }

    public static final RecyclerView getRecyclerView(FavoritesFragment moviesFragment) {
        return moviesFragment.recyclerView;
    }

    public static final SeriesAdapter getAdapter(FavoritesFragment moviesFragment) {
        return moviesFragment.adapter;
    }

    public static final TextView getNoItemText(FavoritesFragment moviesFragment) {
        return moviesFragment.noItemText;
    }

    public static final ShimmerFrameLayout getShimmerLayout(FavoritesFragment moviesFragment) {
        return moviesFragment.shimmerLayout;
    }

    /**
     * Returns the live list, untyped; callers that change it must notify the adapter themselves.
     */
    public static final ArrayList getMovies(FavoritesFragment moviesFragment) {
        return moviesFragment.movies;
    }

    public static final SwipeRefreshLayout getSwipeRefreshLayout(FavoritesFragment moviesFragment) {
        return moviesFragment.swipeRefreshLayout;
    }

    public static final ProgressBar getProgressBar(FavoritesFragment moviesFragment) {
        return moviesFragment.progressBar;
    }

    /**
     * The load and error listeners compare this with 1 to decide whether the empty view applies.
     */
    public static final int getPage(FavoritesFragment moviesFragment) {
        return moviesFragment.page;
    }
    /**
     * Wires every view and listener, then starts the first load. The URL prefix must exist before
     * the scroll and refresh listeners are built. fetchPage comes last, so the adapter and
     * listeners are in place when its reply is handled.
     */
    private void initViews(View view) {
        this.apiConfig = new ApiUrls();
        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        this.emptyLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_lyt);
        this.progressBar = (ProgressBar) view.findViewById(R.id.item_progress_bar);
        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
        if (shimmerFrameLayout != null) {
            // The placeholder animates until the first reply, an error or the offline branch below
            // stops it.
            shimmerFrameLayout.startShimmer();
            this.noItemText = (TextView) view.findViewById(R.id.tv_noitem);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // When no id is stored, getString returns null and StringBuilder.append writes the
                // text "null" into the address.
                String string = activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", null);
                StringBuilder sb = new StringBuilder();
                ApiUrls apiUrls = this.apiConfig;
                if (apiUrls != null) {
                    // Worked shape: base + "&&user_id=" + id + "&&page=", so fetchPage only has to
                    // append the number, such as 1 for the first load.
                    sb.append(apiUrls.getFavoritesUrl());
                    sb.append("&&user_id=");
                    sb.append(string);
                    sb.append("&&page=");
                    final String sb2 = sb.toString();
                    this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                    RecyclerView recyclerView2 = this.recyclerView;
                    if (recyclerView2 != null) {
                        // The three columns here match the span count of 3 given to
                        // GridSpacingDecoration below.
                        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        RecyclerView recyclerView3 = this.recyclerView;
                        if (recyclerView3 != null) {
                            DimensionUtils setRecycler = DimensionUtils.INSTANCE;
                            FragmentActivity fragmentActivity = getActivity();
                            if (fragmentActivity != null) {
                                Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");

                                // Recycler spacing
                                int setSpacing = setRecycler.dpToPx(fragmentActivity, (int) 12);

                                // The value that DimensionUtils.dpToPx returns for 12 on this
                                // activity becomes the spacing passed to the decoration.
                                recyclerView3.addItemDecoration(new GridSpacingDecoration(3, setSpacing, true));
                                RecyclerView recyclerView4 = this.recyclerView;
                                if (recyclerView4 != null) {
                                    recyclerView4.setHasFixedSize(true);
                                    RecyclerView recyclerView5 = this.recyclerView;
                                    if (recyclerView5 != null) {
                                        recyclerView5.setNestedScrollingEnabled(false);
                                        Context l = getContext();
                                        if (l != null) {
                                            Intrinsics.checkExpressionValueIsNotNull(l, "context!!");
                                            // The adapter shares this.movies and reports taps to
                                            // this fragment through ItemClickListener.
                                            this.adapter = new SeriesAdapter(l, this.movies, this);
                                            RecyclerView recyclerView6 = this.recyclerView;
                                            if (recyclerView6 != null) {
                                                recyclerView6.setAdapter(this.adapter);
                                                RecyclerView recyclerView7 = this.recyclerView;
                                                if (recyclerView7 != null) {
                                                    // The scroll and refresh listeners each keep the
                                                    // same prefix sb2 and add their own page number
                                                    // through loadPage.
                                                    recyclerView7.addOnScrollListener(new FavoritesScrollListener(this, sb2));
                                                    // Pull to Refresh
                                                    SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
                                                    if (swipeRefreshLayout2 != null) {
                                                        swipeRefreshLayout2.setOnRefreshListener(new FavoritesRefreshListener(this, sb2));
                                                        Context l2 = getContext();
                                                        if (l2 != null) {
                                                            Intrinsics.checkExpressionValueIsNotNull(l2, "context!!");
                                                            // Online: request the current page, which is still 1
                                                            // on a new fragment instance, and stop here; the
                                                            // response listeners will hide the shimmer.
                                                            if (new NetworkChecker(l2).isConnected()) {
                                                                fetchPage(sb2, this.page);
                                                                return;
                                                            }
                                                            // Offline: nothing is requested, and the shimmer is
                                                            // replaced by the empty view carrying the
                                                            // no-internet text.
                                                            TextView textView = this.noItemText;
                                                            if (textView != null) {
                                                                textView.setText(getString(R.string.no_internet));
                                                                ShimmerFrameLayout shimmerFrameLayout2 = this.shimmerLayout;
                                                                if (shimmerFrameLayout2 != null) {
                                                                    shimmerFrameLayout2.stopShimmer();
                                                                    FrameLayout frameLayout = this.shimmerLayout;
                                                                    if (frameLayout != null) {
                                                                        frameLayout.setVisibility(View.GONE);
                                                                        CoordinatorLayout coordinatorLayout = this.emptyLayout;
                                                                        if (coordinatorLayout != null) {
                                                                            coordinatorLayout.setVisibility(View.VISIBLE);
                                                                            return;
                                                                        }
                                                                        // A null view, activity or context anywhere along
                                                                        // this chain ends in Intrinsics.throwNpe, which
                                                                        // throws a NullPointerException.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated with no parent, so the view is not attached here; the fragment manager adds the
        // returned view itself.
        return layoutInflater.inflate(R.layout.fragment_movies, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The view is complete before initViews looks up children in it; a missing activity throws
        // instead of going on.
        super.onViewCreated(view, bundle);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
            // Sets the host activity's title to the favorites string each time the view is
            // created.
            fragmentActivity.setTitle(getResources().getString(R.string.fav));
            initViews(view);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Receives taps through the ItemClickListener handed to SeriesAdapter, and passes type and id
     * on to DetailsActivity as the extras "vType" and "id".
     */
    @Override
    public void onItemClick(String str, String str2) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            Intent intent = new Intent(fragmentActivity, DetailsActivity.class);
            intent.putExtra("vType", str);
            intent.putExtra("id", str2);
            startActivity(intent);
            return;
        }
        // Without an activity no screen can be started, so a NullPointerException is thrown
        // instead.
        Intrinsics.throwNpe();
        throw null;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Read by FavoritesScrollListener before it raises the page and starts a load.
     */
    public static final boolean isLoading(FavoritesFragment moviesFragment) {
        return moviesFragment.loading;
    }
}
