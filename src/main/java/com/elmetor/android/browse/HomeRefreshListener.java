/*
 * Runs HomeFragment's refresh entirely through its getters and fetch methods. Six lists are
 * emptied and five adapters notified; then a connectivity check picks between restarting every
 * load and showing the offline state. The context, coordinator layout and scroll view are looked
 * up before the check because both branches use them. Any of them being null ends the refresh with
 * the NullPointerException raised by Intrinsics.throwNpe.
 */
package com.elmetor.android.browse;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmetor.android.R;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.NetworkChecker;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh handler of the home screen. It drops every loaded item and fetches all rows and
 * the slider again. When there is no connection it shows the offline message instead.
 */
final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onRefresh() {
        // The lists are emptied in place (the adapters hold these instances) before any request,
        // so the responses fill empty lists.
        fragment.getMovieItems().clear();
        fragment.getTvItems().clear();
        fragment.getSeriesItems().clear();
        fragment.getSliderItems().clear();
        fragment.getGenreItems().clear();
        fragment.getPendingItems().clear();
        fragment.getMovieAdapter().notifyDataSetChanged();
        fragment.getTvAdapter().notifyDataSetChanged();
        fragment.getSeriesAdapter().notifyDataSetChanged();
        fragment.getSliderAdapter().notifyDataSetChanged();
        fragment.getGenreAdapter().notifyDataSetChanged();

        // getContext is null while the fragment is detached, so a refresh then fails here, after
        // the lists are cleared but before any request starts.
        Context context = fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        CoordinatorLayout coordinatorLayout = fragment.getCoordinatorLayout();
        if (coordinatorLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ScrollView scrollView = fragment.getScrollView();
        if (scrollView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (new NetworkChecker(context).isNetworkAvailable()) {
            // Leaves an earlier offline or error state before the content loads again.
            coordinatorLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // Five HomeFragment calls start the loads, movies first and the slider last, with the
            // generic items request given the URL from getApiUrls.
            fragment.fetchMovieItems();
            ApiUrls urls = fragment.getApiUrls();
            if (urls == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            fragment.requestItems(urls.getItemsUrl());
            fragment.fetchTvItems();
            fragment.fetchSeriesItems();
            fragment.fetchSliderItems();
        } else {
            TextView noItemText = fragment.getNoItemText();
            if (noItemText == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            noItemText.setText(fragment.getString(R.string.no_internet));
            ShimmerFrameLayout shimmerLayout = fragment.getShimmerLayout();
            if (shimmerLayout == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The shimmer is stopped, then hidden, and the swipe spinner is ended, so nothing
            // keeps animating behind the offline message.
            shimmerLayout.stopShimmer();
            FrameLayout shimmerLayout2 = fragment.getShimmerLayout();
            shimmerLayout2.setVisibility(View.GONE);
            SwipeRefreshLayout swipeLayout = fragment.getSwipeLayout();
            if (swipeLayout == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            swipeLayout.setRefreshing(false);
            // Offline state is the reverse of the online branch: the coordinator layout is shown
            // and the scroll view is hidden.
            coordinatorLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }
}
