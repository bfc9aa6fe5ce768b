/*
 * Handles a failed page request for TvSeriesFragment by undoing the loading state that the scroll
 * and refresh listeners set up. It clears the loading flag, hides the progress bar and the shimmer
 * placeholder, and ends the pull-to-refresh spinner. It then either shows the empty view when the
 * first page failed, or lowers the page counter by one for later pages. Each view is read through
 * the fragment's static access methods and must exist. A missing one throws a
 * NullPointerException, and the steps after it are not run.
 */
package com.elmetor.android.browse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.Intrinsics;

final class LoadErrorListener implements com.android.volley.Response.ErrorListener {
    final TvSeriesFragment owner;

    LoadErrorListener(TvSeriesFragment tvSeriesFragment) {
        this.owner = tvSeriesFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Resetting this flag lets the next scroll to the bottom retry. A later page steps the
        // page counter back below, so the retry asks for the failed page again.
        TvSeriesFragment.access$setLoading$p(this.owner, false);
        ProgressBar progressBar = TvSeriesFragment.access$getProgressBar$p(this.owner);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            ShimmerFrameLayout shimmerContainer = TvSeriesFragment.access$getShimmerContainer$p(this.owner);
            if (shimmerContainer != null) {
                // The shimmer animation is stopped before its container is hidden.
                shimmerContainer.stopShimmer();
                FrameLayout shimmerContainer2 = TvSeriesFragment.access$getShimmerContainer$p(this.owner);
                if (shimmerContainer2 != null) {
                    shimmerContainer2.setVisibility(View.GONE);
                    SwipeRefreshLayout swipeLayout = TvSeriesFragment.access$getSwipeLayout$p(this.owner);
                    if (swipeLayout != null) {
                        // Ends the spinner in case this request was started by a pull to refresh.
                        swipeLayout.setRefreshing(false);
                        // The empty view is only shown when the first page fails
                        if (TvSeriesFragment.access$getPage$p(this.owner) == 1) {
                            CoordinatorLayout coordinatorLayout = TvSeriesFragment.access$getCoordinatorLayout$p(this.owner);
                            if (coordinatorLayout != null) {
                                // A failed first page leaves no earlier items on screen, so the
                                // empty view is shown. RefreshListener hides it again on the next
                                // pull.
                                coordinatorLayout.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            // Example: scrolling raised the counter from 2 to 3 and page 3 failed.
                            // It goes back to 2, and the next scroll to the bottom raises it to 3
                            // again.
                            TvSeriesFragment.access$setPage$p(this.owner, TvSeriesFragment.access$getPage$p(this.owner) - 1);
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
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
