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

/**
 * Pull to refresh: drops all loaded items, resets to page 1 and reloads. When there is no
 * connection, it shows the no_internet empty view instead.
 */
final class MoviesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MoviesFragment fragment;
    final String url;

    @Override
    public final void onRefresh() {
        RecyclerView access$getRecyclerView = MoviesFragment.getRecyclerView(this.fragment);
        if (access$getRecyclerView != null) {
            access$getRecyclerView.removeAllViews();
            // Page and list are reset together before any request. Page 1's response then lands in
            // an empty list, and the empty-response check applies to it.
            MoviesFragment.setPage(this.fragment, 1);
            MoviesFragment.getMovies(this.fragment).clear();
            RecyclerView.Adapter access$getAdapter = MoviesFragment.getAdapter(this.fragment);
            if (access$getAdapter != null) {
                access$getAdapter.notifyDataSetChanged();
                Context context = this.fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    // Connectivity is checked only after clearing, so an offline refresh leaves an
                    // empty grid behind the message.
                    if (new NetworkChecker(context).isConnected()) {
                        MoviesFragment moviesFragment = this.fragment;
                        // The swipe spinner keeps turning until MoviesLoadListener or
                        // MoviesErrorListener stops it.
                        MoviesFragment.loadPage(moviesFragment, url, MoviesFragment.getPage(moviesFragment));
                    } else {
                        // No request is sent offline and no listener will run, so every indicator
                        // is stopped here directly.
                        TextView access$getNoItemText = MoviesFragment.getNoItemText(this.fragment);
                        if (access$getNoItemText != null) {
                            access$getNoItemText.setText(this.fragment.getString(R.string.no_internet));
                            ShimmerFrameLayout access$getShimmerLayout = MoviesFragment.getShimmerLayout(this.fragment);
                            if (access$getShimmerLayout != null) {
                                access$getShimmerLayout.stopShimmer();
                                FrameLayout access$getShimmerLayout2 = MoviesFragment.getShimmerLayout(this.fragment);
                                if (access$getShimmerLayout2 != null) {
                                    access$getShimmerLayout2.setVisibility(View.GONE);
                                    SwipeRefreshLayout access$getSwipeRefreshLayout = MoviesFragment.getSwipeRefreshLayout(this.fragment);
                                    if (access$getSwipeRefreshLayout != null) {
                                        access$getSwipeRefreshLayout.setRefreshing(false);
                                        CoordinatorLayout access$getEmptyLayout = MoviesFragment.getEmptyLayout(this.fragment);
                                        if (access$getEmptyLayout != null) {
                                            access$getEmptyLayout.setVisibility(View.VISIBLE);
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

    MoviesRefreshListener(MoviesFragment moviesFragment, String str) {
        this.fragment = moviesFragment;
        this.url = str;
    }
}
