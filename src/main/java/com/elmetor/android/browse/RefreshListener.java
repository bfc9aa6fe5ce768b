/*
 * Handles pull to refresh on the TV series screen by starting again from page 1. It resets the
 * page counter, hides the empty view, empties the shared items list and the RecyclerView, and
 * tells the adapter. When a connection is reported, it requests page 1 through loadPageOf.
 * Otherwise it shows the no-internet message in the empty view and ends the refresh at once. In
 * the online case the spinner keeps running until TvSeriesListener or LoadErrorListener calls
 * setRefreshing(false). All fragment state is reached through its static access methods.
 */
package com.elmetor.android.browse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TvSeriesFragment owner;

    RefreshListener(TvSeriesFragment tvSeriesFragment) {
        this.owner = tvSeriesFragment;
    }

    @Override
    public final void onRefresh() {
        // Reset first so the request below asks for page 1. A failure is then treated by
        // LoadErrorListener as a first-page failure, which shows the empty view instead of
        // lowering the counter to 0.
        TvSeriesFragment.access$setPage$p(this.owner, 1);
        CoordinatorLayout coordinatorLayout = TvSeriesFragment.access$getCoordinatorLayout$p(this.owner);
        if (coordinatorLayout != null) {
            // Hidden before reloading; whichever handler finishes the request decides whether it
            // is shown again.
            coordinatorLayout.setVisibility(View.GONE);
            // Cleared so the page 1 response replaces the old pages, because TvSeriesListener only
            // ever appends to this list.
            TvSeriesFragment.access$getItems$p(this.owner).clear();
            ViewGroup recyclerView = TvSeriesFragment.access$getRecyclerView$p(this.owner);
            if (recyclerView != null) {
                // Drops the child views still attached to the list, and the notify call below
                // tells the adapter its data is now empty.
                recyclerView.removeAllViews();
                RecyclerView.Adapter adapter = TvSeriesFragment.access$getAdapter$p(this.owner);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    Context context = this.owner.getContext();
                    if (context != null) {
                        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                        if (new NetworkChecker(context).isConnected()) {
                            TvSeriesFragment tvSeriesFragment = this.owner;
                            ApiUrls settings = TvSeriesFragment.access$getSettings$p(tvSeriesFragment);
                            if (settings != null) {
                                // The page is 1 here. This uses the same getPageUrl as
                                // EndlessScrollListener, so only the appended number differs from
                                // a scroll-triggered load. The loading flag is not changed on this
                                // path.
                                TvSeriesFragment.access$loadPageOf(tvSeriesFragment, settings.getPageUrl(), TvSeriesFragment.access$getPage$p(this.owner));
                                return;
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            TextView noItemText = TvSeriesFragment.access$getNoItemText$p(this.owner);
                            if (noItemText != null) {
                                // No request is made offline, so this branch does the finishing
                                // work a handler would do. It stops and hides the shimmer, ends
                                // the spinner and shows the empty view with the message.
                                noItemText.setText(this.owner.getResources().getString(R.string.no_internet));
                                ShimmerFrameLayout shimmerContainer = TvSeriesFragment.access$getShimmerContainer$p(this.owner);
                                if (shimmerContainer != null) {
                                    shimmerContainer.stopShimmer();
                                    FrameLayout shimmerContainer2 = TvSeriesFragment.access$getShimmerContainer$p(this.owner);
                                    if (shimmerContainer2 != null) {
                                        shimmerContainer2.setVisibility(View.GONE);
                                        SwipeRefreshLayout swipeLayout = TvSeriesFragment.access$getSwipeLayout$p(this.owner);
                                        if (swipeLayout != null) {
                                            swipeLayout.setRefreshing(false);
                                            CoordinatorLayout coordinatorLayout2 = TvSeriesFragment.access$getCoordinatorLayout$p(this.owner);
                                            if (coordinatorLayout2 != null) {
                                                coordinatorLayout2.setVisibility(View.VISIBLE);
                                                return;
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
