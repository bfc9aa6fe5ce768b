/*
 * Handles a pull-to-refresh on the Live TV grid by discarding every loaded item and starting over
 * from page 1. Online, it requests the first page again through the fragment. Offline, it shows
 * the no-internet text and the coordinator layout and stops every loading indicator itself, since
 * no reply will arrive to do so.
 */
package com.elmetor.android.browse;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.R;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.NetworkChecker;

import kotlin.jvm.internal.Intrinsics;

final class LiveTvRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final LiveTvFragment fragment;

   LiveTvRefreshListener(LiveTvFragment liveTvFragment) {
     fragment = liveTvFragment;
   }

   @Override
   public final void onRefresh() {
     CoordinatorLayout coordinatorLayout = LiveTvFragment.getCoordinatorLayout(fragment);
     if (coordinatorLayout == null) {
       Intrinsics.throwNpe();
       throw null;
     }
     // Hidden first, so a message from an earlier failure does not stay over the reloaded grid.
     coordinatorLayout.setVisibility(View.GONE);
     // Page and items are reset together, so the next reply fills an empty list starting from page
     // 1.
     LiveTvFragment.setPage(fragment, 1);
     LiveTvFragment.getItems(fragment).clear();
     RecyclerView recyclerView = LiveTvFragment.getRecyclerView(fragment);
     if (recyclerView == null) {
       Intrinsics.throwNpe();
       throw null;
     }
     // removeAllViews drops the current child views, and notifyDataSetChanged makes the adapter
     // rebind from the now empty list.
     recyclerView.removeAllViews();
     RecyclerView.Adapter adapter = LiveTvFragment.getAdapter(fragment);
     if (adapter == null) {
       Intrinsics.throwNpe();
       throw null;
     }
     adapter.notifyDataSetChanged();

     Context context = this.fragment.getContext();
     if (context == null) {
       Intrinsics.throwNpe();
       throw null;
     }
     Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
     if (new NetworkChecker(context).isConnected()) {
       LiveTvFragment liveTvFragment = fragment;
       ApiUrls urls = LiveTvFragment.getUrls(liveTvFragment);
       if (urls == null) {
         Intrinsics.throwNpe();
         throw null;
       }
       // Requests page 1, since the page was just reset; if this fails, the error listener stops
       // the spinner.
       LiveTvFragment.requestPage(liveTvFragment, urls.getLiveTvUrl(), LiveTvFragment.getPage(fragment));
     } else {
       TextView it = LiveTvFragment.getNoItemText(fragment);
       if (it == null) {
         Intrinsics.throwNpe();
         throw null;
       }
       it.setText(this.fragment.getString(R.string.no_internet));

       ShimmerFrameLayout shimmerContainer = LiveTvFragment.getShimmerContainer(fragment);
       if (shimmerContainer == null) {
         Intrinsics.throwNpe();
         throw null;
       }
       shimmerContainer.stopShimmer();
       FrameLayout shimmerContainer2 = LiveTvFragment.getShimmerContainer(fragment);
       if (shimmerContainer2 == null) {
         Intrinsics.throwNpe();
         throw null;
       }
       shimmerContainer2.setVisibility(View.GONE);
       SwipeRefreshLayout swipeLayout = LiveTvFragment.getSwipeLayout(fragment);
       if (swipeLayout == null) {
         Intrinsics.throwNpe();
         throw null;
       }
       // Stops the pull-to-refresh spinner here because no listener runs for a request that was
       // never sent.
       swipeLayout.setRefreshing(false);
       CoordinatorLayout coordinatorLay = LiveTvFragment.getCoordinatorLayout(fragment);
       if (coordinatorLay == null) {
         Intrinsics.throwNpe();
         throw null;
       }
       coordinatorLay.setVisibility(View.VISIBLE);

     }
   }
 }
