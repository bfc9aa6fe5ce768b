/*
 * Loads the next search-results page once a scroll leaves the list at its bottom. The page goes up
 * by one, the loading flag is set and the progress bar shows, then loadPage runs with the stored
 * URL and the new page. The search error listener clears the flag and, for pages after the first,
 * steps the page back on failure.
 */
package com.elmetor.android;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultsScrollListener extends RecyclerView.OnScrollListener {
    final SearchActivity activity;

    ResultsScrollListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.canScrollVertically(1)) {
            return;
        }
        // Example: at page 4 with no request running, reaching the bottom requests page 5. Later
        // scroll events do nothing until the loading flag is cleared.
        if (!SearchActivity.isLoading(this.activity)) {
            SearchActivity searchActivity = this.activity;
            SearchActivity.setPage(searchActivity, SearchActivity.getPage(searchActivity) + 1);
            SearchActivity.setLoading(this.activity, true);
            ProgressBar progressBar = SearchActivity.getProgressBar(this.activity);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                SearchActivity searchActivity2 = this.activity;
                SearchActivity.loadPage(searchActivity2, SearchActivity.getUrl(searchActivity2), SearchActivity.getPage(this.activity));
                return;
            }
            throw null;
        }
    }
}
