/*
 * Watches the TV series list's scroll state and, when the list can scroll no further down and no
 * load is in flight, starts loading the next page. It hides the empty view, raises the fragment's
 * page counter, sets its loading flag, shows the progress bar and calls loadPageOf with the page
 * URL from the fragment's settings. All TvSeriesFragment state is read and written through its
 * static access methods. The loading flag stays true until TvSeriesListener or LoadErrorListener
 * sets it back to false.
 */
package com.elmetor.android.browse;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.utils.ApiUrls;

import kotlin.jvm.internal.Intrinsics;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    final TvSeriesFragment owner;

    EndlessScrollListener(TvSeriesFragment tvSeriesFragment) {
        this.owner = tvSeriesFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // Loads the next page once the list can no longer scroll down
        if (!recyclerView.canScrollVertically(1) && !TvSeriesFragment.access$isLoading$p(this.owner)) {
            CoordinatorLayout coordinatorLayout = TvSeriesFragment.access$getCoordinatorLayout$p(this.owner);
            if (coordinatorLayout != null) {
                coordinatorLayout.setVisibility(View.GONE);
                // The counter is raised before the request is sent, so page 1 becomes 2 and
                // loadPageOf below is asked for page 2. LoadErrorListener steps it back if that
                // request fails.
                TvSeriesFragment.access$setPage$p(this.owner, TvSeriesFragment.access$getPage$p(this.owner) + 1);
                // Set before the request is sent, so further scroll-state changes at the bottom
                // skip this branch until a response or error handler clears it.
                TvSeriesFragment.access$setLoading$p(this.owner, true);
                ProgressBar progressBar = TvSeriesFragment.access$getProgressBar$p(this.owner);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    TvSeriesFragment tvSeriesFragment = this.owner;
                    ApiUrls settings = TvSeriesFragment.access$getSettings$p(tvSeriesFragment);
                    if (settings != null) {
                        TvSeriesFragment.access$loadPageOf(tvSeriesFragment, settings.getPageUrl(), TvSeriesFragment.access$getPage$p(this.owner));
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
    }
}
