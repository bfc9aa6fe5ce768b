/*
 * Turns a JSON array reply for a Movies page into MediaItem entries appended to the fragment's
 * shared items list. Before parsing, it clears the loading flag and hides the progress bar, the
 * shimmer and the pull-to-refresh spinner. Earlier pages stay in the list, so each reply grows the
 * grid; a refresh clears it first.
 */
package com.elmetor.android.browse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.model.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MoviesResponseListener<T> implements Response.Listener<JSONArray> {
  final MoviesFragment fragment;

  MoviesResponseListener(MoviesFragment moviesFragment) {
    fragment = moviesFragment;
  }

  @Override
  public final void onResponse(JSONArray it) {
    MoviesFragment.setLoading(fragment, false);
    ProgressBar progressBar = MoviesFragment.getProgressBar(fragment);
    if (progressBar == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    progressBar.setVisibility(View.GONE);
    ShimmerFrameLayout shimmerLayout = MoviesFragment.getShimmerLayout(fragment);
    if (shimmerLayout == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    shimmerLayout.stopShimmer();
    FrameLayout shimmerLayout2 = MoviesFragment.getShimmerLayout(fragment);
    if (shimmerLayout2 == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    shimmerLayout2.setVisibility(View.GONE);
    SwipeRefreshLayout swipeRefresh = MoviesFragment.getSwipeRefresh(fragment);
    if (swipeRefresh == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    swipeRefresh.setRefreshing(false);

    int i = 0;
    for (int length = it.length(); i < length; ++i) {
      // Each element is parsed in its own try block, so one bad entry is skipped and the rest
      // still load; an item is added only after all three fields are read. Example: three objects
      // where the second lacks "title" add two items.
      try {
        JSONObject jsonObject = it.getJSONObject(i);
        MediaItem trend = new MediaItem();
        String thumbnail = jsonObject.getString("thumbnail_url");
        Intrinsics.checkExpressionValueIsNotNull(thumbnail, "jsonObject.getString(\"thumbnail_url\")");
        trend.setThumbnail(thumbnail);
        String title = jsonObject.getString("title");
        Intrinsics.checkExpressionValueIsNotNull(title, "jsonObject.getString(\"title\")");
        // The JSON title goes into the subtitle, while the title is always the fixed text "movie".
        trend.setSubtitle(title);
        trend.setTitle("movie");
        String id = jsonObject.getString("videos_id");
        Intrinsics.checkExpressionValueIsNotNull(id, "jsonObject.getString(\"videos_id\")");
        trend.setVideoId(id);
        MoviesFragment.getItems(fragment).add(trend);
      } catch (JSONException exp) {
        exp.printStackTrace();
      }
    }
    RecyclerView.Adapter adapter = MoviesFragment.getAdapter(fragment);
    if (adapter == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // One notify after the whole loop redraws the grid once per page, even when no item parsed.
    adapter.notifyDataSetChanged();
  }
}
