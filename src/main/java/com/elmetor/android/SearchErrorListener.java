package com.elmetor.android;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elmetor.android.utils.MessageHelper;

/**
 * Cleans up after a failed search page load. The loading flag is cleared first, so even a missing
 * view still lets a later scroll retry.
 */
final class SearchErrorListener implements Response.ErrorListener {
    final SearchActivity activity;

    SearchErrorListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SearchActivity.setLoading(this.activity, false);
        ProgressBar progressBar = SearchActivity.getProgressBar(this.activity);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            new MessageHelper(this.activity).showError(this.activity.getString(R.string.fetch_error));
            // Only a failed first page shows the coordinator layout. On later pages, the results
            // already listed stay as they are and the page steps back, so the next scroll asks for
            // the failed page again.
            if (SearchActivity.getPage(this.activity) == 1) {
                CoordinatorLayout coordinatorLayout = SearchActivity.getCoordinatorLayout(this.activity);
                if (coordinatorLayout != null) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    throw null;
                }
            }
            SearchActivity.setPage(this.activity, SearchActivity.getPage(this.activity) - 1);
            return;
        }
        // A null progress bar throws NullPointerException before any message is shown.
        throw null;
    }
}
