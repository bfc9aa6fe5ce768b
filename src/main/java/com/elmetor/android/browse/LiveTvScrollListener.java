/*
 * Loads the next Live TV page when the grid can no longer scroll down and no page load is running,
 * raising the shared page counter before building the request.
 */
package com.elmetor.android.browse;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.utils.ApiUrls;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTvScrollListener extends RecyclerView.OnScrollListener {
    final LiveTvFragment fragment;

    LiveTvScrollListener(LiveTvFragment liveTvFragment) {
        fragment = liveTvFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // onScrollStateChanged fires on every state change, so the isLoading test stops repeated
        // events at the bottom from asking twice; canScrollVertically(1) is false once the list is
        // at its end.
        if (!recyclerView.canScrollVertically(1) && !LiveTvFragment.isLoading(fragment)) {
            // Example: from page 2 this requests page 3; the error listener lowers it back to 2 if
            // that request fails.
            LiveTvFragment.setPage(fragment, LiveTvFragment.getPage(fragment) + 1);
            LiveTvFragment.setLoading(fragment, true);
            ProgressBar progressBar = LiveTvFragment.getProgressBar(fragment);
            if (progressBar == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            progressBar.setVisibility(View.VISIBLE);
            LiveTvFragment liveTvFragment = fragment;
            ApiUrls urls = LiveTvFragment.getUrls(liveTvFragment);
            if (urls == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            LiveTvFragment.requestPage(liveTvFragment, urls.getLiveTvUrl(), LiveTvFragment.getPage(fragment));
        }
    }
}
