/*
 * Handles a failed movie-list page request on the item-movie screen. It clears the loading flag,
 * hides the progress bar, stops and hides the shimmer placeholder and ends the swipe-refresh
 * spinner. Then it either shows the coordinator layout for a failed first page or rolls the page
 * number back by one. Every view it touches must exist: a missing one throws a
 * NullPointerException partway through, and the remaining steps are not done.
 */
package com.elmetor.android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;

final class MovieErrorListener implements Response.ErrorListener {
    final ItemMovieActivity activity;

    MovieErrorListener(ItemMovieActivity itemMovieActivity) {
        this.activity = itemMovieActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Clearing the flag first lets the scroll listener start a new request once the user
        // reaches the bottom again.
        ItemMovieActivity.setLoading(this.activity, false);
        ProgressBar progressBar = ItemMovieActivity.getProgressBar(this.activity);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            ShimmerFrameLayout shimmerContainer = ItemMovieActivity.getShimmerContainer(this.activity);
            if (shimmerContainer != null) {
                shimmerContainer.stopShimmer();
                FrameLayout shimmerContainer2 = ItemMovieActivity.getShimmerContainer(this.activity);
                if (shimmerContainer2 != null) {
                    shimmerContainer2.setVisibility(View.GONE);
                    SwipeRefreshLayout swipeLayout = ItemMovieActivity.getSwipeLayout(this.activity);
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                        // Only a failed first page shows the coordinator layout. A failure on a
                        // later page keeps the items loaded so far and steps the page back, so the
                        // next scroll asks for the failed page again.
                        if (ItemMovieActivity.getPage(this.activity) == 1) {
                            CoordinatorLayout coordinatorLayout = ItemMovieActivity.getCoordinatorLayout(this.activity);
                            if (coordinatorLayout != null) {
                                coordinatorLayout.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                throw null;
                            }
                        } else {
                            // Example: the scroll listener raised the page from 2 to 3 before
                            // sending the request. This failure sets it back to 2, and the next
                            // bottom scroll raises it to 3 again.
                            ItemMovieActivity.setPage(this.activity, ItemMovieActivity.getPage(this.activity) - 1);
                            return;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }
}
