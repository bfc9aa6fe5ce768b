package com.elmetor.android.browse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.model.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a page of live channels and appends it to the fragment's items. The adapter is always
 * notified, even when the page is empty.
 */
final class LiveTvResponseListener implements Response.Listener<JSONArray> {
  final LiveTvFragment fragment;

  LiveTvResponseListener(LiveTvFragment liveTvFragment) {
    fragment = liveTvFragment;
  }

  @Override
  public final void onResponse(JSONArray it) {
    // Clearing the flag allows the next bottom scroll to request the following page.
    LiveTvFragment.setLoading(fragment, false);
    // The indicators are cleared before parsing, so they stop even when every entry is skipped.
    ProgressBar progressBar = LiveTvFragment.getProgressBar(fragment);
    if (progressBar == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    progressBar.setVisibility(View.GONE);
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
    swipeLayout.setRefreshing(false);
    // An empty first page ("[]" is under 10 characters) shows the empty state; on later pages it
    // stays hidden, so the channels already loaded stay visible.
    CoordinatorLayout coordinatorLayout = LiveTvFragment.getCoordinatorLayout(fragment);
    if (coordinatorLayout == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // The check measures the whole JSON text. "[]" is 2 characters and even "[{}]" is 4, so both
    // count as empty. Any entry holding the three keys read below is longer.
    coordinatorLayout.setVisibility(it.toString().length() < 10 && LiveTvFragment.getPage(fragment) == 1 ? View.VISIBLE : View.GONE);

    int i = 0;
    for (int length = it.length(); i < length; ++i) {
      // An entry missing poster_url, tv_name or live_tv_id is skipped, and the rest of the page is
      // still added.
      try {
        JSONObject jsonObject = it.getJSONObject(i);
        MediaItem channel = new MediaItem();
        channel.setThumbnail(jsonObject.getString("poster_url"));
        // ItemAdapter shows the title and sends the type with the id.
        channel.setTitle(jsonObject.getString("tv_name"));
        channel.setType("tv");
        channel.setVideoId(jsonObject.getString("live_tv_id"));
        // Appended, never replacing, so each page adds to the channels of earlier pages.
        LiveTvFragment.getItems(fragment).add(channel);
      } catch (JSONException exp) {
        exp.printStackTrace();
      }
    }
    RecyclerView.Adapter adapter = LiveTvFragment.getAdapter(fragment);
    if (adapter == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    adapter.notifyDataSetChanged();
  }
}
