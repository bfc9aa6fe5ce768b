/*
 * Adds paging to ItemSeriesActivity's list: each scroll-state change that finds the list at its
 * bottom with no load running advances the page, marks loading and shows the progress bar before
 * calling loadPage.
 */
package com.elmetor.android;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next series page when the list reaches the bottom and no load is running.
 */
public final class SeriesScrollListener extends RecyclerView.OnScrollListener {
    final ItemSeriesActivity activity;

    SeriesScrollListener(ItemSeriesActivity itemSeriesActivity) {
        this.activity = itemSeriesActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // canScrollVertically(1) asks about scrolling down; while more rows lie below, nothing
        // happens.
        if (recyclerView.canScrollVertically(1)) {
            return;
        }
        // The loading flag, cleared again by SeriesErrorListener on failure, stops repeated state
        // changes at the bottom from starting a second load.
        if (!ItemSeriesActivity.isLoading(this.activity)) {
            ItemSeriesActivity itemSeriesActivity = this.activity;
            ItemSeriesActivity.setPage(itemSeriesActivity, ItemSeriesActivity.getPage(itemSeriesActivity) + 1);
            ItemSeriesActivity.setLoading(this.activity, true);
            ProgressBar progressBar = ItemSeriesActivity.getProgressBar(this.activity);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                ItemSeriesActivity itemSeriesActivity2 = this.activity;
                ItemSeriesActivity.loadPage(itemSeriesActivity2, ItemSeriesActivity.getUrl(itemSeriesActivity2), ItemSeriesActivity.getPage(this.activity));
                return;
            }
            throw null;
        }
    }
}
