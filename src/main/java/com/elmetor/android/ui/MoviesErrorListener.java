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

/**
 * Handles a failed page request. It clears the loading state, hides the progress, refresh and
 * shimmer indicators, and shows the fetch_error message.
 */
final class MoviesErrorListener implements Response.ErrorListener {
    final MoviesFragment fragment;

    @Override
    public final void onErrorResponse(VolleyError xVar) {
        // Reset first so that a later scroll to the bottom can send a request again.
        MoviesFragment.setLoading(this.fragment, false);
        ProgressBar access$getProgressBar = MoviesFragment.getProgressBar(this.fragment);
        if (access$getProgressBar != null) {
            access$getProgressBar.setVisibility(View.GONE);
            SwipeRefreshLayout access$getSwipeRefreshLayout = MoviesFragment.getSwipeRefreshLayout(this.fragment);
            if (access$getSwipeRefreshLayout != null) {
                access$getSwipeRefreshLayout.setRefreshing(false);
                ShimmerFrameLayout access$getShimmerLayout = MoviesFragment.getShimmerLayout(this.fragment);
                if (access$getShimmerLayout != null) {
                    access$getShimmerLayout.stopShimmer();
                    FrameLayout access$getShimmerLayout2 = MoviesFragment.getShimmerLayout(this.fragment);
                    if (access$getShimmerLayout2 != null) {
                        access$getShimmerLayout2.setVisibility(View.GONE);
                        // The message needs the host activity. Without one (the user has left the
                        // screen), nothing is shown.
                        FragmentActivity fragmentActivity = this.fragment.getActivity();
                        if (fragmentActivity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
                            new MessageHelper(fragmentActivity).showError(this.fragment.getString(R.string.fetch_error));
                            // The empty view appears only when page 1 failed. Items from earlier
                            // pages stay visible after a later failure, and the page steps back so
                            // the next scroll asks for it again.
                            if (MoviesFragment.getPage(this.fragment) == 1) {
                                CoordinatorLayout access$getEmptyLayout = MoviesFragment.getEmptyLayout(this.fragment);
                                if (access$getEmptyLayout != null) {
                                    access$getEmptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                MoviesFragment.setPage(this.fragment, MoviesFragment.getPage(this.fragment) - 1);
                            }
                        } else {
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

    MoviesErrorListener(MoviesFragment moviesFragment) {
        this.fragment = moviesFragment;
    }
}
