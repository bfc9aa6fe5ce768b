package com.elmetor.android.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Requests the next page when a scroll leaves the grid at its bottom edge and no load is running.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    final MoviesFragment fragment;
    final String url;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i2) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, i2);
        // Load the next page once the list can no longer scroll down
        if (!recyclerView.canScrollVertically(1) && !MoviesFragment.isLoading(this.fragment)) {
            MoviesFragment moviesFragment = this.fragment;
            // Page goes up before the request, so the URL uses the new number. For example, page 1
            // becomes 2 and the URL then ends "page=2".
            MoviesFragment.setPage(moviesFragment, MoviesFragment.getPage(moviesFragment) + 1);
            // Set before loading so that further bottom-reached callbacks do nothing until a load
            // or error listener clears it.
            MoviesFragment.setLoading(this.fragment, true);
            ProgressBar access$getProgressBar = MoviesFragment.getProgressBar(this.fragment);
            if (access$getProgressBar != null) {
                access$getProgressBar.setVisibility(View.VISIBLE);
                MoviesFragment moviesFragment2 = this.fragment;
                String str = this.url;
                MoviesFragment.loadPage(moviesFragment2, str, MoviesFragment.getPage(moviesFragment2));
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    EndlessScrollListener(MoviesFragment moviesFragment, String str) {
        this.fragment = moviesFragment;
        this.url = str;
    }
}
