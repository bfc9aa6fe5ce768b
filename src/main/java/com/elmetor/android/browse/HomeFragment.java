/*
 * Builds the home screen: a cycling slider, horizontal rows of movies, live TV and series, and a
 * vertical list of genres. Each row or list is backed by a list field that its adapter shares.
 * onViewCreated finds the views, wires the adapters and the three "more" buttons, then queues
 * Volley requests whose request and listener classes are handed this fragment and reach its views
 * and lists through the package-private getters. onStart/onPause drive the shimmer placeholder,
 * and onResume/onPause drive the five-second auto-slide timer. Tapping a row item opens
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.DetailsActivity;
import com.elmetor.android.R;
import com.elmetor.android.adapter.GenreAdapter;
import com.elmetor.android.adapter.PosterAdapter;
import com.elmetor.android.adapter.SliderAdapter;
import com.elmetor.android.adapter.TvAdapter;
import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.GenreItem;
import com.elmetor.android.model.MediaItem;
import com.elmetor.android.utils.AdLoader;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.NetworkChecker;
import com.elmetor.android.utils.RequestHelper;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements ItemClickListener so the TV, movie and series adapters, which are constructed with
 * this, send taps to onItemClick.
 */
public final class HomeFragment extends Fragment implements ItemClickListener {
    private HashMap viewCache;
    private HorizontalInfiniteCycleViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    /**
     * Replaced on every onResume because a java.util.Timer cannot schedule tasks again after
     * cancel(), which onPause calls.
     */
    private Timer sliderTimer;
    private ShimmerFrameLayout shimmerLayout;
    /**
     * These lists are final and each adapter receives the same instance in onViewCreated. Contents
     * must therefore be changed in place; assigning a new list would leave the adapter holding the
     * old one.
     */
    private final ArrayList<MediaItem> sliderItems = new ArrayList<>();
    private final ArrayList<MediaItem> movieItems = new ArrayList<>();
    private final ArrayList<MediaItem> tvItems = new ArrayList<>();
    private final ArrayList<MediaItem> seriesItems = new ArrayList<>();
    private SliderAdapter sliderAdapter;
    private View sliderLayout;
    private TvAdapter tvAdapter;
    private RecyclerView recyclerViewTv;
    private PosterAdapter movieAdapter;
    private RecyclerView recyclerView;
    private PosterAdapter seriesAdapter;
    private RecyclerView recyclerViewTvSeries;
    /**
     * Emptied at the end of every onViewCreated; otherwise it is only reached through
     * getPendingItems.
     */
    private final ArrayList<MediaItem> pendingItems = new ArrayList<>();
    private TextView noItemText;
    private RelativeLayout adView;
    /**
     * App-wide RequestHelper obtained once in onViewCreated. The movie, TV and series fetches
     * queue on it, while the slider, items and home-page requests look the helper up again from a
     * context.
     */
    private RequestHelper volleySingleton;
    private CoordinatorLayout coordinatorLayout;
    private ScrollView scrollView;
    /**
     * Assigned in onViewCreated before any fetch. The fetch methods and the three button listeners
     * read it and throw NullPointerException if it is still null.
     */
    private ApiUrls apiUrls;
    private SwipeRefreshLayout swipeLayout;
    private Button moreMovieButton;
    private Button moreSeriesButton;
    private Button moreTvButton;

    /**
     * Runs on the Timer's background thread every 5000 ms once onResume schedules it. It posts
     * EmptyRunnable.INSTANCE through runOnUiThread because Android views may only be touched on
     * the main thread.
     */
    final class AutoSlideTask extends TimerTask {
        public AutoSlideTask() {
        }

        @Override
        public void run() {
            // A detached fragment has no activity, so that tick is skipped.
            if (getActivity() != null) {
                final Activity activity = getActivity();
                if (activity != null) {

                    activity.runOnUiThread(EmptyRunnable.INSTANCE);
                    return;
                }

                throw null;
            }

        }
    }

    private final ArrayList<GenreItem> genreItems = new ArrayList<>();
    private GenreAdapter genreAdapter;
    private RecyclerView recyclerViewByGenre;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn the view down, because the fragment instance can
        // outlive its view.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shimmer animation and the auto-slide timer together. Both fields are set in
        // onViewCreated, which runs before the first pause, and the cancelled timer is replaced in
        // onResume.
        if (shimmerLayout != null) {

            shimmerLayout.stopShimmer();
            if (sliderTimer != null) {

                sliderTimer.cancel();
                return;
            }

            throw null;
        }

        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer on every resume pairs with the cancel in onPause, so only one auto-slide
        // timer runs at a time. The unscheduled one from onViewCreated is cancelled first.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        sliderTimer = new Timer();
        if (sliderTimer != null) {

            // The first slide tick comes 5 s after resuming, then one every 5 s at a fixed rate,
            // so a delayed tick is followed by quicker ones to catch up.
            sliderTimer.scheduleAtFixedRate(new AutoSlideTask(), 5000L, 5000L);
        } else {

            throw null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the shimmer each time the fragment becomes visible; on the first start,
        // onViewCreated has already set shimmerLayout and started it.
        if (shimmerLayout != null) {

            shimmerLayout.startShimmer();
        } else {

            throw null;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment machinery adds the returned view
        // to its container.
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) {
            throw null;
        }
        activity.setTitle(getResources().getString(R.string.app_title));
        apiUrls = new ApiUrls();
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            throw null;
        }
        // One RequestHelper is shared app-wide and is created from the activity on first use.
        volleySingleton = RequestHelper.Companion.getOrCreateInstance(fragmentActivity);
        // These lookups must come before setButtonListeners and the adapter setup below, which
        // read the fields they fill.
        adView = view.findViewById(R.id.adView);
        moreSeriesButton = (Button) view.findViewById(R.id.btn_more_series);
        moreTvButton = (Button) view.findViewById(R.id.btn_more_tv);
        moreMovieButton = (Button) view.findViewById(R.id.btn_more_movie);
        shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        viewPager = (HorizontalInfiniteCycleViewPager) view.findViewById(R.id.viewPager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        noItemText = (TextView) view.findViewById(R.id.tv_noitem);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_lyt);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        sliderLayout = view.findViewById(R.id.slider_layout);
        fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            throw null;
        }
        // The adapter keeps sliderItems itself, so filling that list later is what populates the
        // slider; this method does not set it on viewPager.
        sliderAdapter = new SliderAdapter(fragmentActivity, false, sliderItems);
        if (viewPager == null) {
            throw null;
        }
        // Each page change on the slider animates over 500 ms.
        viewPager.setScrollDuration(500);
        viewPager.setNestedScrollingEnabled(false);
        // This timer is never scheduled. onResume cancels and replaces it before any ticks happen.
        sliderTimer = new Timer();
        setButtonListeners();

        recyclerViewTv = (RecyclerView) view.findViewById(R.id.recyclerViewTv);
        if (recyclerViewTv == null) {
            throw null;
        }
        // Horizontal row. setHasFixedSize tells RecyclerView that item changes don't alter the
        // row's own size, and disabling nested scrolling stops the row from passing nested scroll
        // events to the surrounding scroll container.
        recyclerViewTv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTv.setHasFixedSize(true);
        recyclerViewTv.setNestedScrollingEnabled(false);
        Context tvContext = getContext();
        if (tvContext == null) {
            throw null;
        }
        // The adapter gets this fragment as its ItemClickListener, so taps reach onItemClick.
        tvAdapter = new TvAdapter(tvContext, tvItems, this);
        recyclerViewTv.setAdapter(tvAdapter);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        Context movieContext = getContext();
        if (movieContext == null) {
            throw null;
        }
        // Movies and series both use PosterAdapter, each with its own backing list.
        movieAdapter = new PosterAdapter(movieContext, movieItems, this);
        recyclerView.setAdapter(movieAdapter);

        recyclerViewTvSeries = (RecyclerView) view.findViewById(R.id.recyclerViewTvSeries);
        if (recyclerViewTvSeries == null) {
            throw null;
        }
        recyclerViewTvSeries.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTvSeries.setHasFixedSize(true);
        recyclerViewTvSeries.setNestedScrollingEnabled(false);
        Context seriesContext = getContext();
        if (seriesContext == null) {
            throw null;
        }
        seriesAdapter = new PosterAdapter(seriesContext, seriesItems, this);
        recyclerViewTvSeries.setAdapter(seriesAdapter);

        recyclerViewByGenre = (RecyclerView) view.findViewById(R.id.recyclerView_by_genre);
        if (recyclerViewByGenre == null) {
            throw null;
        }
        // Genres stack vertically, the default LinearLayoutManager orientation. GenreAdapter below
        // is given no click listener.
        recyclerViewByGenre.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewByGenre.setHasFixedSize(true);
        recyclerViewByGenre.setNestedScrollingEnabled(false);
        Context genreContext = getContext();
        if (genreContext == null) {
            throw null;
        }
        genreAdapter = new GenreAdapter(genreContext, genreItems);
        recyclerViewByGenre.setAdapter(genreAdapter);

        if (shimmerLayout == null) {
            throw null;
        }
        // The shimmer placeholder runs while the requests below are in flight.
        shimmerLayout.startShimmer();
        Context networkContext = getContext();
        if (networkContext == null) {
            throw null;
        }
        if (new NetworkChecker(networkContext).isNetworkAvailable()) {
            // Five requests go out back to back, and each is handled by its own listener, so the
            // sections can fill in any order. requestItems takes its URL from the caller, while
            // the other fetches read theirs from apiUrls.
            fetchMovieItems();
            if (apiUrls == null) {
                throw null;
            }
            requestItems(apiUrls.getItemsUrl());
            fetchTvItems();
            fetchSeriesItems();
            fetchSliderItems();
        } else {
            // Offline branch: show the no-internet text inside the coordinator layout and hide
            // both the shimmer and the scrolling content. Nothing here retries later.
            if (noItemText == null) {
                throw null;
            }
            noItemText.setText(getString(R.string.no_internet));
            if (shimmerLayout == null) {
                throw null;
            }
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            if (coordinatorLayout == null) {
                throw null;
            }
            coordinatorLayout.setVisibility(View.VISIBLE);
            if (scrollView == null) {
                throw null;
            }
            scrollView.setVisibility(View.GONE);
        }
        pendingItems.clear();
        if (swipeLayout == null) {
            throw null;
        }
        // Swipe-to-refresh is handed to HomeRefreshListener together with this fragment.
        swipeLayout.setOnRefreshListener(new HomeRefreshListener(this));
        // The home-page request is sent whether or not the network check passed, and it reads its
        // URL from a fresh ApiUrls rather than the apiUrls field.
        requestHomePage(new ApiUrls().getHomePageUrl());
    }

    /**
     * Must run after the three button fields are found; otherwise it throws NullPointerException
     * at the first one that is missing.
     */
    private void setButtonListeners() {
        if (moreMovieButton != null) {

            moreMovieButton.setOnClickListener(new MoreMoviesClickListener(this));
            if (moreTvButton != null) {

                moreTvButton.setOnClickListener(new LiveTvClickListener(this));
                if (moreSeriesButton != null) {

                    moreSeriesButton.setOnClickListener(new MoreSeriesClickListener(this));
                    return;
                }

                throw null;
            }

            throw null;
        }

        throw null;
    }

    void fetchSliderItems() {
        // The null body means nothing is sent with this GET. This
        // request goes through the app-wide RequestHelper instance, as the other rows do.
        SliderRequest request = new SliderRequest(this, Request.Method.GET,
                new ApiUrls().getSliderUrl(),
                null, new SliderResponseListener(this),
                SliderErrorListener.INSTANCE);
        // The helper is looked up from the current context on each call instead of using
        // volleySingleton, so a fragment with no context throws NullPointerException.
        RequestHelper.VolleySingletonFactory helper = RequestHelper.Companion;
        Context context = getContext();

        if (context != null) {
            helper.getOrCreateInstance(context).addToRequestQueue(request);
        } else {
            throw null;
        }
    }

    /**
     * Needs onViewCreated to have set both apiUrls and volleySingleton.
     */
    void fetchMovieItems() {
        if (apiUrls != null) {
            // Queued on the app-wide RequestHelper, kept in the volleySingleton field.
            LatestMoviesRequest request = new LatestMoviesRequest(this, Request.Method.GET, apiUrls.getMovieItemsUrl(),
                    null, new LatestMoviesResponseListener(this), LatestMoviesErrorListener.INSTANCE);

            if (volleySingleton != null) {
                volleySingleton.addToRequestQueue(request);
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * Same shape as fetchMovieItems, with the series URL, its own request type and the shared
     * SeriesErrorListener.
     */
    void fetchSeriesItems() {
        if (apiUrls != null) {
            SeriesRequest request = new SeriesRequest(this, Request.Method.GET, apiUrls.getSeriesItemsUrl(),
                    null, new SeriesResponseListener(this), SeriesErrorListener.INSTANCE);

            if (volleySingleton != null) {
                volleySingleton.addToRequestQueue(request);
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    @Override
    public void onItemClick(String vType, String id) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, DetailsActivity.class);
            intent.putExtra("vType", vType);
            intent.putExtra("id", id);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            throw null;
        }
    }

    /**
     * Same shape as the movie and series fetches, using the TV items URL and the shared
     * TvErrorListener.
     */
    void fetchTvItems() {
        if (apiUrls != null) {
            TvRequest request = new TvRequest(this, Request.Method.GET,
                            apiUrls.getTvItemsUrl(),
                            null, new TvResponseListener(this),
                            TvErrorListener.INSTANCE);

            if (volleySingleton != null) {
                volleySingleton.addToRequestQueue(request);
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * The URL goes in twice, as ItemsRequest's own url argument and as the address Volley fetches.
     * Unlike the other fetches, the error listener is built around this fragment rather than being
     * a shared instance.
     */
    void requestItems(String url) {
        ItemsRequest request = new ItemsRequest(this, url, Request.Method.GET, url, null,
                new ItemsResponseListener(this), new ItemsErrorListener(this));
        Activity activity = getActivity();

        if (activity != null) {
            // Uses the app-wide request queue.
            RequestQueue queue = RequestHelper.Companion.getOrCreateInstance(activity).getRequestQueue();
            queue.add(request);
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Built like requestItems, with the URL passed twice and the request added straight to the
     * RequestQueue. Failures go to the shared ErrorLogger.
     */
    private void requestHomePage(String url) {
        HomePageRequest request = new HomePageRequest(this, url, Request.Method.GET, url,
                null, new HomeResponseListener(this), ErrorLogger.INSTANCE);
        Context context = getContext();
        if (context != null) {
            // Also the app-wide request queue. The home-page response is handled by
            // HomeResponseListener.
            RequestQueue queue = RequestHelper.Companion.getOrCreateInstance(context).getRequestQueue();
            queue.add(request);
        } else {
            throw null;
        }
    }

    void showAd() {
        // A banner loads only when the flag is exactly "1". Any other value, including null, skips
        // it, because the literal is the receiver of equals.
        if ("1".equals(ApiUrls.Companion.getAdEnabled())) {
            AdLoader loader = AdLoader.INSTANCE;
            Context context = getContext();

            if (context != null) {
                if (adView != null) {
                    loader.loadBannerAd(context, adView);
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }


        }
    }

    public void clearViewCache() {
        // Null-checked, so the call does nothing when no cache map exists.
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    public final HorizontalInfiniteCycleViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The package-private accessors below let the request and listener classes built with this
     * fragment reach its views, adapters and backing lists.
     */
    CirclePageIndicator getPageIndicator() {
        return pageIndicator;
    }

    PosterAdapter getMovieAdapter() {
        return movieAdapter;
    }

    PosterAdapter getSeriesAdapter() {
        return seriesAdapter;
    }

    TvAdapter getTvAdapter() {
        return tvAdapter;
    }

    ApiUrls getApiUrls() {
        return apiUrls;
    }

    CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    GenreAdapter getGenreAdapter() {
        return genreAdapter;
    }

    ArrayList<GenreItem> getGenreItems() {
        return genreItems;
    }

    ArrayList<MediaItem> getMovieItems() {
        return movieItems;
    }

    ArrayList<MediaItem> getSeriesItems() {
        return seriesItems;
    }

    ArrayList<MediaItem> getSliderItems() {
        return sliderItems;
    }

    ArrayList<MediaItem> getTvItems() {
        return tvItems;
    }

    RecyclerView getRecyclerViewByGenre() {
        return recyclerViewByGenre;
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    RecyclerView getRecyclerViewTv() {
        return recyclerViewTv;
    }

    RecyclerView getRecyclerViewTvSeries() {
        return recyclerViewTvSeries;
    }

    ScrollView getScrollView() {
        return scrollView;
    }

    ArrayList<MediaItem> getPendingItems() {
        return pendingItems;
    }

    ShimmerFrameLayout getShimmerLayout() {
        return shimmerLayout;
    }

    SliderAdapter getSliderAdapter() {
        return sliderAdapter;
    }

    View getSliderLayout() {
        return sliderLayout;
    }

    SwipeRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }

    TextView getNoItemText() {
        return noItemText;
    }

}
