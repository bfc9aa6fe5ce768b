package com.elmetor.android.ui;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.R;
import com.elmetor.android.utils.MessageHelper;

import d.a.a.x;

/**
 * Handles a failed page request. It clears the loading state, hides the progress, refresh and
 * shimmer indicators, and shows the fetch_error message.
 */
final class MoviesErrorListener implements d.a.a.s.a_2 {
    final MoviesFragment fragment;

    @Override
    public final void a(x xVar) {
        // Reset first so that a later scroll to the bottom can send a request again.
        MoviesFragment.setLoading(this.fragment, false);
        ProgressBar access$getProgressBar = MoviesFragment.getProgressBar(this.fragment);
        if (access$getProgressBar != null) {
            access$getProgressBar.setVisibility(8);
            SwipeRefreshLayout access$getSwipeRefreshLayout = MoviesFragment.getSwipeRefreshLayout(this.fragment);
            if (access$getSwipeRefreshLayout != null) {
                access$getSwipeRefreshLayout.setRefreshing(false);
                ShimmerFrameLayout access$getShimmerLayout = MoviesFragment.getShimmerLayout(this.fragment);
                if (access$getShimmerLayout != null) {
                    access$getShimmerLayout.b();
                    FrameLayout access$getShimmerLayout2 = MoviesFragment.getShimmerLayout(this.fragment);
                    if (access$getShimmerLayout2 != null) {
                        access$getShimmerLayout2.setVisibility(8);
                        // The message needs the host activity. Without one, the code reaches throw
                        // null and shows nothing.
                        androidx.fragment.app.i fragmentActivity = this.fragment.f();
                        if (fragmentActivity != null) {
                            e.c.a.b_2.a(fragmentActivity, "activity!!");
                            new MessageHelper(fragmentActivity).showError(this.fragment.a(R.string.fetch_error));
                            // The empty view appears only when page 1 failed. Items from earlier
                            // pages stay visible after a later failure.
                            if (MoviesFragment.getPage(this.fragment) == 1) {
                                CoordinatorLayout access$getEmptyLayout = MoviesFragment.getEmptyLayout(this.fragment);
                                if (access$getEmptyLayout != null) {
                                    access$getEmptyLayout.setVisibility(0);
                                } else {
                                    e.c.a.b_2.a();
                                    throw null;
                                }
                            }
                        } else {
                            e.c.a.b_2.a();
                            throw null;
                        }
                    } else {
                        e.c.a.b_2.a();
                        throw null;
                    }
                } else {
                    e.c.a.b_2.a();
                    throw null;
                }
            } else {
                e.c.a.b_2.a();
                throw null;
            }
        } else {
            e.c.a.b_2.a();
            throw null;
        }
    }

    MoviesErrorListener(MoviesFragment moviesFragment) {
        this.fragment = moviesFragment;
    }
}
