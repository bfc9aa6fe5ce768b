/*
 * Pull-to-refresh handler for the favorites grid. It empties the grid and the shared movies list
 * and resets the page to 1. When online, it reloads page 1 through the fragment's loadPage, using
 * the prefix it was built with. When offline, it stops every loading indicator and shows the empty
 * view with a no-internet message. Because page is 1 again, the reply or error for this load
 * follows the first-page rules in the load and error listeners.
 */
package com.elmetor.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.R;
import com.elmetor.android.utils.NetworkChecker;

import kotlin.jvm.internal.Intrinsics;

final class FavoritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FavoritesFragment fragment;
    /**
     * Address prefix ending in "&&page="; fetchPage appends the page number.
     */
    final String url;

    @Override
    public final void onRefresh() {
        RecyclerView recyclerView = FavoritesFragment.getRecyclerView(this.fragment);
        if (recyclerView != null) {
            // Removes the card views currently attached to the list before the data behind them is
            // cleared.
            recyclerView.removeAllViews();
            // Reset first, so the address built below ends in page=1.
            FavoritesFragment.setPage(this.fragment, 1);
            // Clearing the shared list and notifying right after keeps the adapter's item count in
            // step with its data.
            FavoritesFragment.getMovies(this.fragment).clear();
            RecyclerView.Adapter adapter = FavoritesFragment.getAdapter(this.fragment);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                Context context = this.fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    // The loading flag is left as it was; only the scroll listener sets it.
                    if (new NetworkChecker(context).isConnected()) {
                        FavoritesFragment moviesFragment = this.fragment;
                        // The swipe spinner keeps turning until FavoritesLoadListener or
                        // FavoritesErrorListener stops it.
                        FavoritesFragment.loadPage(moviesFragment, url, FavoritesFragment.getPage(moviesFragment));
                    } else {
                        // Offline branch: the old items are already gone, so the screen shows only
                        // the empty view with R.string.no_internet.
                        TextView noItemText = FavoritesFragment.getNoItemText(this.fragment);
                        if (noItemText != null) {
                            noItemText.setText(this.fragment.getString(R.string.no_internet));
                            ShimmerFrameLayout shimmerLayout = FavoritesFragment.getShimmerLayout(this.fragment);
                            if (shimmerLayout != null) {
                                shimmerLayout.stopShimmer();
                                FrameLayout shimmerFrame = FavoritesFragment.getShimmerLayout(this.fragment);
                                if (shimmerFrame != null) {
                                    shimmerFrame.setVisibility(View.GONE);
                                    SwipeRefreshLayout swipeRefreshLayout = FavoritesFragment.getSwipeRefreshLayout(this.fragment);
                                    if (swipeRefreshLayout != null) {
                                        // This call is needed because no response listener will
                                        // run to stop the swipe spinner.
                                        swipeRefreshLayout.setRefreshing(false);
                                        CoordinatorLayout emptyLayout = FavoritesFragment.getEmptyLayout(this.fragment);
                                        if (emptyLayout != null) {
                                            emptyLayout.setVisibility(View.VISIBLE);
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
    }

    FavoritesRefreshListener(FavoritesFragment moviesFragment, String str) {
        this.fragment = moviesFragment;
        this.url = str;
    }
}
