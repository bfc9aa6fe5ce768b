/*
 * Requests the next Movies page when the grid can scroll no further down and no load is running,
 * raising the fragment's shared page counter first so the URL names the new page.
 */
package com.elmetor.android.browse;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.utils.ApiUrls;

import kotlin.jvm.internal.Intrinsics;

public final class MoviesScrollListener extends RecyclerView.OnScrollListener {
   final MoviesFragment fragment;

   MoviesScrollListener(MoviesFragment moviesFragment) {
     fragment = moviesFragment;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
     Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
     super.onScrollStateChanged(recyclerView, newState);
     // Scroll state changes arrive repeatedly at the bottom, so the isLoading flag, set just below
     // and cleared by the reply or error listener, allows only one request at a time.
     if (!recyclerView.canScrollVertically(1) && !MoviesFragment.isLoading(fragment)) {
       CoordinatorLayout coordinatorLayout = MoviesFragment.getCoordinatorLayout(fragment);
       if (coordinatorLayout == null) {
         Intrinsics.throwNpe();
         throw null;
       }
       // Any error message left by an earlier failure is hidden before the new page loads.
       coordinatorLayout.setVisibility(View.GONE);
       MoviesFragment.setPage(fragment, MoviesFragment.getPage(fragment) + 1);
       MoviesFragment.setLoading(fragment, true);
       ProgressBar progressBar = MoviesFragment.getProgressBar(fragment);
       if (progressBar == null) {
         Intrinsics.throwNpe();
         throw null;
       }
       progressBar.setVisibility(View.VISIBLE);
       MoviesFragment moviesFragment = fragment;
       ApiUrls apiClient = MoviesFragment.getApiClient(moviesFragment);
       if (apiClient == null) {
         Intrinsics.throwNpe();
         throw null;
       }
       MoviesFragment.loadPage(moviesFragment, apiClient.getMoviesUrl(), MoviesFragment.getPage(fragment));
     }
   }
 }
