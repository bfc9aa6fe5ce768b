/*
 * Handles a failed genre request. It stops the swipe spinner, stops and hides the shimmer
 * placeholder, shows the fetch_error message through MessageHelper and reveals the coordinator.
 * The genres list is not touched, so the grid keeps whatever it held; after a refresh that is
 * nothing, because the refresh listener cleared it.
 */
package com.elmetor.android.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.R;
import com.elmetor.android.utils.MessageHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GenresErrorListener implements Response.ErrorListener {
    /**
     * Fragment whose views are reset, reached through its static accessors and getShimmerView.
     */
    final GenreFragment fragment;

    GenresErrorListener(GenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        // Unlike the success path, the spinner is reset first here. A null view throws
        // NullPointerException at that point; a detached activity shows nothing more.
        SwipeRefreshLayout swipeRefresh = GenreFragment.getSwipeRefresh(this.fragment);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            ShimmerFrameLayout shimmerView = this.fragment.getShimmerView();
            if (shimmerView != null) {
                shimmerView.stopShimmer();
                // getShimmerView is called again and typed as FrameLayout, the superclass of
                // ShimmerFrameLayout, since only setVisibility is needed.
                FrameLayout shimmerView2 = this.fragment.getShimmerView();
                if (shimmerView2 != null) {
                    shimmerView2.setVisibility(View.GONE);
                    FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        MessageHelper messageHelper = new MessageHelper(activity);
                        String message = this.fragment.getString(R.string.fetch_error);
                        // The message text comes from the fragment's resources while MessageHelper
                        // is built on the activity, so both must still be attached.
                        messageHelper.showError(message);
                        CoordinatorLayout coordinatorLayout = GenreFragment.getCoordinatorLayout(this.fragment);
                        if (coordinatorLayout != null) {
                            // The same visibility the success path sets for a near-empty response,
                            // so the error and the empty cases share the coordinator.
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        return;
                    }
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }
}
