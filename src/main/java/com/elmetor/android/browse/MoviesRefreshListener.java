/*
 * Handles pull-to-refresh on the Movies grid by clearing every loaded item and resetting the page
 * counter to 1. Online, it requests page 1 again through the fragment's static loadPage. Offline,
 * it shows the no-internet text and the coordinator layout and stops the shimmer and spinner
 * itself, as no reply will arrive to do it.
 */
package com.elmetor.android.browse;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.R;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.NetworkChecker;

import kotlin.jvm.internal.Intrinsics;

final class MoviesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MoviesFragment fragment;

    MoviesRefreshListener(MoviesFragment moviesFragment) {
      fragment = moviesFragment;
    }


  @Override
  public final void onRefresh() {
    CoordinatorLayout coordinatorLayout = MoviesFragment.getCoordinatorLayout(fragment);
    if (coordinatorLayout == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // Hidden first, so an earlier error or no-internet message does not cover the reloaded list.
    coordinatorLayout.setVisibility(View.GONE);
    MoviesFragment.setPage(fragment, 1);
    // Items are cleared in the same step as the page reset, so page 1's reply lands in an empty
    // list instead of after stale entries.
    MoviesFragment.getItems(fragment).clear();
    RecyclerView recyclerView = MoviesFragment.getRecyclerView(fragment);
    if (recyclerView == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    recyclerView.removeAllViews();
    RecyclerView.Adapter adapter = MoviesFragment.getAdapter(fragment);
    if (adapter == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // Tells the adapter its data is now empty, so the grid redraws blank before the new page
    // arrives.
    adapter.notifyDataSetChanged();

    Context context = this.fragment.getContext();
    if (context == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
    if (new NetworkChecker(context).isConnected()) {
      MoviesFragment moviesFragment = fragment;
      ApiUrls apiClient = MoviesFragment.getApiClient(moviesFragment);
      if (apiClient == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      // page was just set to 1, so this always asks for the first page.
      MoviesFragment.loadPage(moviesFragment, apiClient.getMoviesUrl(), MoviesFragment.getPage(fragment));
    } else {
      TextView noItemText = MoviesFragment.getNoItemText(fragment);
      if (noItemText == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      noItemText.setText(fragment.getResources().getString(R.string.no_internet));
      ShimmerFrameLayout shimmerLayout = MoviesFragment.getShimmerLayout(fragment);
      if (shimmerLayout == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      shimmerLayout.stopShimmer();
      FrameLayout shimmerLayout2 = MoviesFragment.getShimmerLayout(fragment);
      if (shimmerLayout2 == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      shimmerLayout2.setVisibility(View.GONE);
      SwipeRefreshLayout swipeRefresh = MoviesFragment.getSwipeRefresh(fragment);
      if (swipeRefresh == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      // The spinner started by the swipe is stopped here, since no request was sent.
      swipeRefresh.setRefreshing(false);
      CoordinatorLayout coordinatorLayout2 = MoviesFragment.getCoordinatorLayout(fragment);
      if (coordinatorLayout2 == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      coordinatorLayout2.setVisibility(View.VISIBLE);
    }
  }
}
