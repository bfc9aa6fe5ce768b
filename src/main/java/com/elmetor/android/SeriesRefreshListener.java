/*
 * Works only through ItemSeriesActivity's static accessors, so the page number, item list and
 * adapter it resets are the ones SeriesScrollListener and SeriesErrorListener also read and
 * change. The reset runs before the connectivity check, so both branches start from an empty list
 * at page 1. A null view or adapter at any lookup stops the refresh with a NullPointerException,
 * and the steps done before it stay done.
 */
package com.elmetor.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.utils.NetworkChecker;

/**
 * Pull-to-refresh for the series list. It restarts from page 1, reloading when online and showing
 * the offline state otherwise.
 */
final class SeriesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ItemSeriesActivity activity;

    SeriesRefreshListener(ItemSeriesActivity itemSeriesActivity) {
        this.activity = itemSeriesActivity;
    }

    @Override
    public final void onRefresh() {
        CoordinatorLayout coordinatorLayout = ItemSeriesActivity.getCoordinatorLayout(this.activity);
        if (coordinatorLayout != null) {
            coordinatorLayout.setVisibility(View.GONE);
            // Page 1 is set before the load, so loadPage below asks for the first page and the
            // next scroll-triggered load counts on from 1 to ask for page 2.
            ItemSeriesActivity.setPage(this.activity, 1);
            ItemSeriesActivity.getItems(this.activity).clear();
            ViewGroup listContainer = ItemSeriesActivity.getRecyclerView(this.activity);
            if (listContainer != null) {
                // Both the items and the child views are gone before notifyDataSetChanged, so the
                // redraw follows the emptied list.
                listContainer.removeAllViews();
                RecyclerView.Adapter adapter = ItemSeriesActivity.getAdapter(this.activity);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Checked after the reset, so an offline refresh still leaves the list empty
                    // rather than showing old rows.
                    if (new NetworkChecker(this.activity).isConnected()) {
                        ItemSeriesActivity itemSeriesActivity = this.activity;
                        // Returns right after starting the load; the shimmer and the swipe spinner
                        // are not touched on this path.
                        ItemSeriesActivity.loadPage(itemSeriesActivity, ItemSeriesActivity.getUrl(itemSeriesActivity), ItemSeriesActivity.getPage(itemSeriesActivity));
                        return;
                    }
                    // Offline: the no-internet text is set, the shimmer is stopped and hidden, the
                    // spinner is ended and the coordinator layout is shown, the same views
                    // SeriesErrorListener sets on a failed first page.
                    TextView noItemText = ItemSeriesActivity.getNoItemText(this.activity);
                    if (noItemText != null) {
                        noItemText.setText(this.activity.getString(R.string.no_internet));
                        ShimmerFrameLayout shimmerContainer = ItemSeriesActivity.getShimmerContainer(this.activity);
                        if (shimmerContainer != null) {
                            shimmerContainer.stopShimmer();
                            FrameLayout shimmerContainer2 = ItemSeriesActivity.getShimmerContainer(this.activity);
                            if (shimmerContainer2 != null) {
                                shimmerContainer2.setVisibility(View.GONE);
                                SwipeRefreshLayout swipeLayout = ItemSeriesActivity.getSwipeLayout(this.activity);
                                if (swipeLayout != null) {
                                    swipeLayout.setRefreshing(false);
                                    CoordinatorLayout coordinatorLayout2 = ItemSeriesActivity.getCoordinatorLayout(this.activity);
                                    if (coordinatorLayout2 != null) {
                                        coordinatorLayout2.setVisibility(View.VISIBLE);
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
