package com.elmetor.android.browse;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elmetor.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Volley error callback of the home rows by genre. It hides every loading indicator and shows the
 * empty state in place of the home content.
 */
final class ItemsErrorListener implements Response.ErrorListener {
    final HomeFragment fragment;

    ItemsErrorListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError it) {
        Log.e("err", String.valueOf(it.getMessage()));
        // The loading indicators are cleared before the context check, so they stop even for a
        // detached fragment.
        SwipeRefreshLayout swipeLayout = fragment.getSwipeLayout();
        if (swipeLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        swipeLayout.setRefreshing(false);
        ShimmerFrameLayout shimmerLayout = fragment.getShimmerLayout();
        if (shimmerLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        shimmerLayout.stopShimmer();
        FrameLayout shimmerLayout2 = fragment.getShimmerLayout();
        // This reads the same shimmer layout that was checked for null just above.
        shimmerLayout2.setVisibility(View.GONE);
        // The fragment may have left its activity before the error arrived: then there is no
        // string to show and the views are not on screen.
        if (fragment.getContext() == null) {
            return;
        }
        TextView noItemText = fragment.getNoItemText();
        if (noItemText == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // fetch_error, not no_internet, sets this state apart from the offline state shown on
        // refresh.
        noItemText.setText(fragment.getString(R.string.fetch_error));
        CoordinatorLayout coordinatorLayout = fragment.getCoordinatorLayout();
        if (coordinatorLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The error state replaces the content: the message container is shown and the scroll view
        // is hidden.
        coordinatorLayout.setVisibility(View.VISIBLE);
        ScrollView scrollView = fragment.getScrollView();
        if (scrollView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scrollView.setVisibility(View.GONE);
    }
}
