/*
 * Runs when the user pulls to refresh the genre grid. It hides the coordinator, removes the grid's
 * child views, empties the fragment's genres list and notifies the adapter. It then either reloads
 * through GenreFragment.reload or, when offline, shows the no_internet text and ends the loading
 * state itself. The shimmer is never restarted here, so during an online refresh the swipe spinner
 * is the only progress shown until a load or error listener turns it off.
 */
package com.elmetor.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.R;
import com.elmetor.android.adapter.CountryAdapter;
import com.elmetor.android.utils.NetworkChecker;

final class GenresRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fragment whose state is reset; all access goes through its static accessors and
     * getShimmerView.
     */
    final GenreFragment fragment;

    GenresRefreshListener(GenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        CoordinatorLayout coordinatorLayout = GenreFragment.getCoordinatorLayout(this.fragment);
        if (coordinatorLayout != null) {
            // Hidden up front so it does not stay visible over new results. The load listener
            // shows it again only for a near-empty response, and the error listener always does.
            coordinatorLayout.setVisibility(View.GONE);
            ViewGroup recyclerView = GenreFragment.getRecyclerView(this.fragment);
            if (recyclerView != null) {
                // The RecyclerView, held here as a ViewGroup, drops its currently attached item
                // views before the data is cleared.
                recyclerView.removeAllViews();
                // The list is cleared and the adapter notified before reload, because the success
                // listener only appends. Without this, a refresh would duplicate every genre.
                GenreFragment.getGenres(this.fragment).clear();
                CountryAdapter adapter = GenreFragment.getAdapter(this.fragment);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        // When connected, reload sends the request and this method returns at
                        // once. The spinner keeps turning until GenresLoadListener or
                        // GenresErrorListener calls setRefreshing(false).
                        if (new NetworkChecker(context).isConnected()) {
                            GenreFragment.reload(this.fragment);
                            return;
                        }
                        // Offline path: no request is sent, so this method must end the refresh
                        // itself, otherwise the spinner would keep turning.
                        TextView noItemText = GenreFragment.getNoItemText(this.fragment);
                        if (noItemText != null) {
                            noItemText.setText(this.fragment.getString(R.string.no_internet));
                            ShimmerFrameLayout shimmerView = this.fragment.getShimmerView();
                            if (shimmerView != null) {
                                // Stops and hides the shimmer with the same steps the listeners
                                // take, so a shimmer still running from an earlier state is also
                                // ended.
                                shimmerView.stopShimmer();
                                FrameLayout shimmerView2 = this.fragment.getShimmerView();
                                if (shimmerView2 != null) {
                                    shimmerView2.setVisibility(View.GONE);
                                    SwipeRefreshLayout swipeRefresh = GenreFragment.getSwipeRefresh(this.fragment);
                                    if (swipeRefresh != null) {
                                        swipeRefresh.setRefreshing(false);
                                        CoordinatorLayout coordinatorLayout2 = GenreFragment.getCoordinatorLayout(this.fragment);
                                        if (coordinatorLayout2 != null) {
                                            // Shows the coordinator again after it was hidden at
                                            // the start, matching the fragment's own offline path
                                            // in onViewCreated.
                                            coordinatorLayout2.setVisibility(View.VISIBLE);
                                        } else {
                                            throw new NullPointerException();
                                        }
                                    } else {
                                        throw new NullPointerException();
                                    }
                                } else {
                                    throw new NullPointerException();
                                }
                            } else {
                                throw new NullPointerException();
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }
}
