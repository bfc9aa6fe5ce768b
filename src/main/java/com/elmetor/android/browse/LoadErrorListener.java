package com.elmetor.android.browse;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a failed series page. It clears the loading state and hides every progress indicator, so
 * a retry is possible.
 */
final class LoadErrorListener implements com.android.volley.Response.ErrorListener {
    final TvSeriesFragment owner;

    LoadErrorListener(TvSeriesFragment tvSeriesFragment) {
        this.owner = tvSeriesFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Resetting this flag lets the next scroll to the bottom retry. The page counter stays as
        // it was advanced, so the retry asks for the following page.
        TvSeriesFragment.setLoading(this.owner, false);
        ProgressBar progressBar = TvSeriesFragment.getProgressBar(this.owner);
        if (progressBar != null) {
            progressBar.setVisibility(8);
            ShimmerFrameLayout shimmerContainer = TvSeriesFragment.getShimmerContainer(this.owner);
            if (shimmerContainer != null) {
                shimmerContainer.b();
                FrameLayout shimmerContainer2 = TvSeriesFragment.getShimmerContainer(this.owner);
                if (shimmerContainer2 != null) {
                    shimmerContainer2.setVisibility(8);
                    SwipeRefreshLayout swipeLayout = TvSeriesFragment.getSwipeLayout(this.owner);
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                        // The empty view is only shown when the first page fails
                        if (TvSeriesFragment.getPage(this.owner) == 1) {
                            CoordinatorLayout coordinatorLayout = TvSeriesFragment.getCoordinatorLayout(this.owner);
                            if (coordinatorLayout != null) {
                                coordinatorLayout.setVisibility(0);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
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
