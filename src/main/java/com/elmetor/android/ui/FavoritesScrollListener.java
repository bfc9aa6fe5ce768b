/*
 * Paging trigger for the favorites grid. On a scroll-state change it may raise the shared page
 * number, mark a load as in flight, show the footer spinner and request that page.
 */
package com.elmetor.android.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesScrollListener extends RecyclerView.OnScrollListener {
    final FavoritesFragment fragment;
    final String url;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i2) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, i2);
        // Load the next page once the list can no longer scroll down
        if (!recyclerView.canScrollVertically(1) && !FavoritesFragment.isLoading(this.fragment)) {
            FavoritesFragment moviesFragment = this.fragment;
            // The page rises before the request, from 1 to 2 for example, so the address ends in
            // page=2.
            FavoritesFragment.setPage(moviesFragment, FavoritesFragment.getPage(moviesFragment) + 1);
            // Set before the request, so further state changes during the load do nothing; the
            // load or error listener clears it.
            FavoritesFragment.setLoading(this.fragment, true);
            ProgressBar progressBar = FavoritesFragment.getProgressBar(this.fragment);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                String str = this.url;
                FavoritesFragment.loadPage(this.fragment, str, FavoritesFragment.getPage(this.fragment));
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    FavoritesScrollListener(FavoritesFragment moviesFragment, String str) {
        this.fragment = moviesFragment;
        this.url = str;
    }
}
