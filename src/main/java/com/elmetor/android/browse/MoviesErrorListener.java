/*
 * Handles a failed Movies page request by stopping the shimmer and the pull-to-refresh spinner,
 * clearing the fragment's loading flag and hiding the bottom progress bar. It then uses the page
 * number to choose between showing the coordinator layout and rolling the page counter back.
 * Unlike the Live TV version, it logs nothing.
 */
package com.elmetor.android.browse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.Intrinsics;

final class MoviesErrorListener implements Response.ErrorListener {
  final MoviesFragment fragment;

  MoviesErrorListener(MoviesFragment moviesFragment) {
    fragment = moviesFragment;
  }

  @Override
  public final void onErrorResponse(VolleyError it) {
    // The shimmer is stopped before it is hidden, so its animation does not keep running while
    // invisible.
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
    swipeRefresh.setRefreshing(false);
    // Clearing the flag lets the scroll listener request a page again.
    MoviesFragment.setLoading(fragment, false);
    ProgressBar progressBar = MoviesFragment.getProgressBar(fragment);
    if (progressBar == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    progressBar.setVisibility(View.GONE);
    // The coordinator layout is shown only when the first page fails. Items already shown stay
    // visible on later-page errors, and the page steps back so the next scroll asks for it again.
    if (MoviesFragment.getPage(fragment) == 1) {
      CoordinatorLayout coordinatorLayout = MoviesFragment.getCoordinatorLayout(fragment);
      if (coordinatorLayout == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      coordinatorLayout.setVisibility(View.VISIBLE);
    } else {
      // Example: a failed page 5 sets page back to 4.
      MoviesFragment.setPage(fragment, MoviesFragment.getPage(fragment) - 1);
    }
  }
}
