/*
 * Handles a failed Live TV page request by clearing the fragment's loading flag and hiding every
 * progress indicator: the progress bar, the pull-to-refresh spinner and the shimmer placeholder.
 * It reads and writes the fragment's page counter through its static accessors, so it must be
 * paired with the request that fragment made for that page.
 */
package com.elmetor.android.browse;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.Intrinsics;

final class LiveTvErrorListener implements Response.ErrorListener {
  final LiveTvFragment fragment;

  LiveTvErrorListener(LiveTvFragment liveTvFragment) {
    fragment = liveTvFragment;
  }

  @Override
  public final void onErrorResponse(VolleyError it) {
    // Logs the error message under the tag "err"; String.valueOf turns a null message into the
    // text "null" instead of failing.
    Log.e("err", String.valueOf(it.getMessage()));
    // Clearing the flag lets the scroll listener ask for a page again.
    LiveTvFragment.setLoading(fragment, false);
    ProgressBar progressBar = LiveTvFragment.getProgressBar(fragment);
    if (progressBar == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    progressBar.setVisibility(View.GONE);
    SwipeRefreshLayout swipeLayout = LiveTvFragment.getSwipeLayout(fragment);
    if (swipeLayout == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    swipeLayout.setRefreshing(false);
    ShimmerFrameLayout shimmerContainer = LiveTvFragment.getShimmerContainer(fragment);
    if (shimmerContainer == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    shimmerContainer.stopShimmer();
    FrameLayout shimmerContainer2 = LiveTvFragment.getShimmerContainer(fragment);
    if (shimmerContainer2 == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    shimmerContainer2.setVisibility(View.GONE);
    // The coordinator layout is shown only when the first page fails. Errors on later pages keep
    // the loaded grid in view and step the page back, so the next scroll asks for it again.
    if (LiveTvFragment.getPage(fragment) == 1) {
      CoordinatorLayout coordinatorLay = LiveTvFragment.getCoordinatorLayout(fragment);
      if (coordinatorLay == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      coordinatorLay.setVisibility(View.VISIBLE);
    } else {
      // Example: a scroll moved page from 3 to 4 and page 4 failed, so page goes back to 3.
      LiveTvFragment.setPage(fragment, LiveTvFragment.getPage(fragment) - 1);
    }
  }
}
