/*
 * Runs when the user pulls to refresh the item-movie list. It hides the coordinator layout, resets
 * the page to 1, empties both the item list and the list container, and notifies the adapter. If
 * the network checker reports a connection, it then loads afresh. Otherwise it shows the
 * no-internet text, stops the loading visuals and shows the coordinator layout. A missing view or
 * adapter throws a NullPointerException and stops the remaining steps.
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

final class MovieRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ItemMovieActivity activity;

    MovieRefreshListener(ItemMovieActivity itemMovieActivity) {
        this.activity = itemMovieActivity;
    }

    @Override
    public final void onRefresh() {
        CoordinatorLayout coordinatorLayout = ItemMovieActivity.getCoordinatorLayout(this.activity);
        if (coordinatorLayout != null) {
            coordinatorLayout.setVisibility(View.GONE);
            // Resetting to page 1 makes the response and error listeners treat the coming reply as
            // a first page. An empty or failed reload then shows the coordinator layout instead of
            // rolling the page back to 0.
            ItemMovieActivity.setPage(this.activity, 1);
            ItemMovieActivity.getItems(this.activity).clear();
            ViewGroup listContainer = ItemMovieActivity.getListContainer(this.activity);
            if (listContainer != null) {
                listContainer.removeAllViews();
                RecyclerView.Adapter adapter = ItemMovieActivity.getAdapter(this.activity);
                if (adapter != null) {
                    // The adapter learns of the cleared list before any load starts, so the old
                    // rows disappear even if no new data ever arrives.
                    adapter.notifyDataSetChanged();
                    // When offline, no request is made, so the spinner started by the pull has to
                    // be stopped here; no response or error listener will run to do it.
                    if (new NetworkChecker(this.activity).isConnected()) {
                        ItemMovieActivity.loadItems(this.activity);
                        return;
                    }
                    TextView noItemText = ItemMovieActivity.getNoItemText(this.activity);
                    if (noItemText != null) {
                        noItemText.setText(this.activity.getString(R.string.no_internet));
                        ShimmerFrameLayout shimmerContainer = ItemMovieActivity.getShimmerContainer(this.activity);
                        if (shimmerContainer != null) {
                            shimmerContainer.stopShimmer();
                            FrameLayout shimmerContainer2 = ItemMovieActivity.getShimmerContainer(this.activity);
                            if (shimmerContainer2 != null) {
                                shimmerContainer2.setVisibility(View.GONE);
                                SwipeRefreshLayout swipeLayout = ItemMovieActivity.getSwipeLayout(this.activity);
                                if (swipeLayout != null) {
                                    swipeLayout.setRefreshing(false);
                                    CoordinatorLayout coordinatorLayout2 = ItemMovieActivity.getCoordinatorLayout(this.activity);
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
