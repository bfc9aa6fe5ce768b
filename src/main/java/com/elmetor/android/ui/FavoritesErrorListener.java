/*
 * Volley error callback for a favorites page request. It clears the fragment's loading flag and
 * hides the footer progress bar, the swipe spinner and the shimmer placeholder. It then shows a
 * fetch-error message and either reveals the empty view or steps the page counter back. All
 * fragment state is reached through FavoritesFragment's static accessors, and a null for any of
 * those views ends in Intrinsics.throwNpe, which throws a NullPointerException.
 */
package com.elmetor.android.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.R;
import com.elmetor.android.utils.MessageHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

final class FavoritesErrorListener implements Response.ErrorListener {
    /**
     * The fragment whose state this listener changes; fetchPage builds a new listener for each
     * request.
     */
    final FavoritesFragment fragment;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Cleared before anything that can throw, so a later scroll can still ask for a page even
        // if a view lookup below fails.
        FavoritesFragment.setLoading(this.fragment, false);
        ProgressBar progressBar = FavoritesFragment.getProgressBar(this.fragment);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            SwipeRefreshLayout swipeRefreshLayout = FavoritesFragment.getSwipeRefreshLayout(this.fragment);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                ShimmerFrameLayout shimmerLayout = FavoritesFragment.getShimmerLayout(this.fragment);
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmer();
                    // The same shimmer view read again, typed as its FrameLayout parent class, so
                    // it can be hidden once the animation has stopped.
                    FrameLayout shimmerFrame = FavoritesFragment.getShimmerLayout(this.fragment);
                    if (shimmerFrame != null) {
                        shimmerFrame.setVisibility(View.GONE);
                        // The message needs the host activity. Without one (the user has left the
                        // screen), nothing is shown.
                        FragmentActivity fragmentActivity = this.fragment.getActivity();
                        if (fragmentActivity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
                            // A MessageHelper is built around the activity on each failure, and
                            // the text comes from R.string.fetch_error.
                            new MessageHelper(fragmentActivity).showError(this.fragment.getString(R.string.fetch_error));
                            // The empty view appears only when page 1 failed. Items from earlier
                            // pages stay visible after a later failure, and the page steps back so
                            // the next scroll asks for it again.
                            if (FavoritesFragment.getPage(this.fragment) == 1) {
                                CoordinatorLayout emptyLayout = FavoritesFragment.getEmptyLayout(this.fragment);
                                if (emptyLayout != null) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                // Worked case: when page 3 fails, page drops back to 2, so the
                                // retry's address again ends in page=3.
                                FavoritesFragment.setPage(this.fragment, FavoritesFragment.getPage(this.fragment) - 1);
                            }
                        } else {
                            // Returning here also skips the page step-back, so page keeps the
                            // number of the failed request.
                            return;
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

    FavoritesErrorListener(FavoritesFragment moviesFragment) {
        this.fragment = moviesFragment;
    }
}
