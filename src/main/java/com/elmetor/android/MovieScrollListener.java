/*
 * Loads the next movie-list page once scrolling leaves the list at its bottom. It raises the
 * activity's page, sets the loading flag and shows the progress bar, then calls loadPage with the
 * stored URL and the new page. The response and error listeners later clear the flag, and on
 * failure the error listener undoes the page step.
 */
package com.elmetor.android;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieScrollListener extends RecyclerView.OnScrollListener {
    final ItemMovieActivity activity;

    MovieScrollListener(ItemMovieActivity itemMovieActivity) {
        this.activity = itemMovieActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // canScrollVertically(1) is false only when the list cannot move further down, so every
        // other position returns at once.
        if (recyclerView.canScrollVertically(1)) {
            return;
        }
        // The loading flag stops repeated scroll-state events at the bottom from raising the page
        // again while a request is running.
        if (!ItemMovieActivity.isLoading(this.activity)) {
            ItemMovieActivity itemMovieActivity = this.activity;
            ItemMovieActivity.setPage(itemMovieActivity, ItemMovieActivity.getPage(itemMovieActivity) + 1);
            ItemMovieActivity.setLoading(this.activity, true);
            ProgressBar progressBar = ItemMovieActivity.getProgressBar(this.activity);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                ItemMovieActivity itemMovieActivity2 = this.activity;
                ItemMovieActivity.loadPage(itemMovieActivity2, ItemMovieActivity.getUrl(itemMovieActivity2), ItemMovieActivity.getPage(this.activity));
                return;
            }
            throw null;
        }
    }
}
