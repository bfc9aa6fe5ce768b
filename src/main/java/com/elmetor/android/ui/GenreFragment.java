/*
 * Shows a two-column grid of genres fetched over the network. onViewCreated binds the views,
 * builds the grid and its CountryAdapter over the genres list, then either sends the request
 * through fetchGenres or, when offline, shows a no-internet text in place of the shimmer
 * placeholder. The request's success, error and swipe-to-refresh callbacks live in separate
 * listener classes. They reach the fragment's private state through the static accessors below, so
 * each of them depends on the views bound here. A null view, a null apiConfig or a missing context
 * throws NullPointerException instead of being skipped.
 */
package com.elmetor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.R;
import com.elmetor.android.adapter.CountryAdapter;
import com.elmetor.android.model.MediaItem;
import com.elmetor.android.utils.AdLoader;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.DimensionUtils;
import com.elmetor.android.utils.GridSpacingDecoration;
import com.elmetor.android.utils.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;

import com.elmetor.android.utils.RequestHelper;

public final class GenreFragment extends Fragment {
    private HashMap findViewCache;
    private CountryAdapter adapter;
    private RelativeLayout adContainer;
    /**
     * Created in onViewCreated just before the first fetch; fetchGenres throws if it is still
     * null.
     */
    private ApiUrls apiConfig;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Held for the fragment's lifetime and handed to CountryAdapter in onViewCreated.
     * GenresLoadListener appends to it and GenresRefreshListener clears it, and each then calls
     * notifyDataSetChanged on the adapter.
     */
    private final ArrayList<MediaItem> genres = new ArrayList<>();
    private TextView noItemText;
    private RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerView;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * The static accessors take the fragment as a parameter so the listener classes in this
     * package can read its private views, list and adapter. Each returns null until onViewCreated
     * has bound the view or built the adapter.
     */
    public static final CoordinatorLayout getCoordinatorLayout(GenreFragment genreFragment) {
        return genreFragment.coordinatorLayout;
    }

    public static final ArrayList getGenres(GenreFragment genreFragment) {
        return genreFragment.genres;
    }

    public static final CountryAdapter getAdapter(GenreFragment genreFragment) {
        return genreFragment.adapter;
    }

    public static final RecyclerView getRecyclerView(GenreFragment genreFragment) {
        return genreFragment.recyclerView;
    }

    public static final SwipeRefreshLayout getSwipeRefresh(GenreFragment genreFragment) {
        return genreFragment.swipeRefresh;
    }

    public static final TextView getNoItemText(GenreFragment genreFragment) {
        return genreFragment.noItemText;
    }

    /**
     * Entry point for GenresRefreshListener to rerun the private fetchGenres after it has cleared
     * the list.
     */
    public static final void reload(GenreFragment genreFragment) {
        genreFragment.fetchGenres();
    }

    /**
     * Queues one GET request for the genre URL, with no body, on the shared RequestHelper queue,
     * passing the fragment and its load and error listeners; the result arrives later in
     * GenresLoadListener or GenresErrorListener. Precondition: onViewCreated has already created
     * apiConfig and the fragment still has a context, otherwise it throws NullPointerException
     * before anything is sent.
     */
    private final void fetchGenres() {
        ApiUrls apiUrls = this.apiConfig;
        if (apiUrls != null) {
            GenresRequest genresRequest = new GenresRequest(this, Request.Method.GET, apiUrls.getGenreUrl(), null, new GenresLoadListener(this), new GenresErrorListener(this));
            Context context = getContext();
            if (context != null) {
                RequestHelper.Companion.getOrCreateInstance(context).addToRequestQueue(genresRequest);
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Loads a banner into adContainer only when the ad status equals "1". Since equals is called
     * on the literal, any other value, including null, just skips the ad; when ads are enabled a
     * context and the bound adContainer are required.
     */
    private final void showAdIfEnabled() {
        if ("1".equals(ApiUrls.adConfig.getAdStatus())) {
            AdLoader adLoader = AdLoader.INSTANCE;
            Context context = getContext();
            if (context != null) {
                RelativeLayout relativeLayout = this.adContainer;
                if (relativeLayout != null) {
                    adLoader.loadBannerAd(context, relativeLayout);
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_country, viewGroup, false);
    }

    /**
     * Runs the whole setup in a fixed order: title, view binding, grid, adapter, apiConfig,
     * shimmer, network check and first fetch, refresh listener, then ad. The adapter must exist
     * before any response can arrive, because the load listener notifies it, and apiConfig must
     * exist before fetchGenres. A null activity, context or view at any step throws and leaves the
     * later steps undone.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(getResources().getString(R.string.genre));
            // Each view is looked up once here and kept in a field for the listeners to read
            // later, so a layout missing one of these ids leads to a NullPointerException at first
            // use.
            this.adContainer = (RelativeLayout) view.findViewById(R.id.adView);
            this.coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_lyt);
            this.shimmerView = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
            this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            this.noItemText = (TextView) view.findViewById(R.id.tv_noitem);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                // Two columns; the span count passed to GridSpacingDecoration below is also 2, so
                // the two must be changed together.
                recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 2));
                RecyclerView recyclerView3 = this.recyclerView;
                if (recyclerView3 != null) {
                    DimensionUtils dimensionUtils = DimensionUtils.INSTANCE;
                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity != null) {
                        // The 10 dp gap is converted to pixels by dpToPx, using the activity,
                        // before it reaches the decoration.
                        recyclerView3.addItemDecoration(new GridSpacingDecoration(2, dimensionUtils.dpToPx(fragmentActivity, 10), true));
                        RecyclerView recyclerView4 = this.recyclerView;
                        if (recyclerView4 != null) {
                            // Tells RecyclerView that changes to the adapter's content do not
                            // change its own size, so updates need not trigger a full relayout.
                            recyclerView4.setHasFixedSize(true);
                            RecyclerView recyclerView5 = this.recyclerView;
                            if (recyclerView5 != null) {
                                // Keeps the grid from dispatching nested-scroll events to its
                                // parent layouts.
                                recyclerView5.setNestedScrollingEnabled(false);
                                Context context = getContext();
                                if (context != null) {
                                    // The adapter is built over the fragment's own genres list,
                                    // which the listeners later fill or clear before calling
                                    // notifyDataSetChanged.
                                    this.adapter = new CountryAdapter(context, this.genres, "genre");
                                    RecyclerView recyclerView6 = this.recyclerView;
                                    if (recyclerView6 != null) {
                                        recyclerView6.setAdapter(this.adapter);
                                        // Must be set before fetchGenres or the refresh listener's
                                        // reload runs, since fetchGenres throws on a null
                                        // apiConfig.
                                        this.apiConfig = new ApiUrls();
                                        ShimmerFrameLayout shimmerFrameLayout = this.shimmerView;
                                        if (shimmerFrameLayout != null) {
                                            // startShimmer() runs before the connectivity check.
                                            // The offline branch then calls stopShimmer() and
                                            // hides the shimmer, as the listeners do when a
                                            // request ends.
                                            shimmerFrameLayout.startShimmer();
                                            Context context2 = getContext();
                                            if (context2 != null) {
                                                // Only a connected device sends the request. The
                                                // offline branch ends the loading state itself,
                                                // because no response listener will run.
                                                if (new NetworkChecker(context2).isConnected()) {
                                                    fetchGenres();
                                                } else {
                                                    TextView textView = this.noItemText;
                                                    if (textView != null) {
                                                        textView.setText(getString(R.string.no_internet));
                                                        ShimmerFrameLayout shimmerFrameLayout2 = this.shimmerView;
                                                        if (shimmerFrameLayout2 != null) {
                                                            shimmerFrameLayout2.stopShimmer();
                                                            ShimmerFrameLayout shimmerFrameLayout3 = this.shimmerView;
                                                            if (shimmerFrameLayout3 != null) {
                                                                shimmerFrameLayout3.setVisibility(View.GONE);
                                                                CoordinatorLayout coordinatorLayout2 = this.coordinatorLayout;
                                                                if (coordinatorLayout2 != null) {
                                                                    coordinatorLayout2.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    throw new NullPointerException();
                                                                }
                                                            } else {
                                                                throw new NullPointerException();
                                                            }
                                                        } else {
                                                            throw new NullPointerException();
                                                        }
                                                    } else {
                                                        throw new NullPointerException();
                                                    }
                                                }
                                                // Reached from both the online and the offline
                                                // branch, so pull-to-refresh works even when the
                                                // screen opened without a connection; the ad is
                                                // requested last.
                                                SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
                                                if (swipeRefreshLayout != null) {
                                                    swipeRefreshLayout.setOnRefreshListener(new GenresRefreshListener(this));
                                                    showAdIfEnabled();
                                                    return;
                                                }
                                                throw new NullPointerException();
                                            }
                                            throw new NullPointerException();
                                        }
                                        throw new NullPointerException();
                                    }
                                    throw new NullPointerException();
                                }
                                throw new NullPointerException();
                            }
                            throw new NullPointerException();
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    public void clearViewCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Unlike the static accessors, this is an instance getter; the listeners call it to stop and
     * hide the shimmer.
     */
    public final ShimmerFrameLayout getShimmerView() {
        return this.shimmerView;
    }
}
