/*
 * Turns a successful page response for TvSeriesFragment into list items. It first undoes the
 * loading state: the loading flag, progress bar, shimmer placeholder and refresh spinner. It then
 * reads each JSON object in the array into a MediaItem appended to the fragment's shared items
 * list, and finally notifies the adapter once so the grid shows the new page. Items are always
 * appended, never replacing what is there, so a refresh has to empty the list beforehand, as
 * RefreshListener does.
 */
package com.elmetor.android.browse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.model.MediaItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

final class TvSeriesListener<T> implements com.android.volley.Response.Listener<JSONArray> {
    final TvSeriesFragment owner;

    TvSeriesListener(TvSeriesFragment tvSeriesFragment) {
        this.owner = tvSeriesFragment;
    }

    @Override
    public final void onResponse(JSONArray jsonArray) {
        // Cleared before parsing, so the next scroll to the bottom can request another page even
        // if some entries below are skipped.
        TvSeriesFragment.access$setLoading$p(this.owner, false);
        ProgressBar progressBar = TvSeriesFragment.access$getProgressBar$p(this.owner);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            ShimmerFrameLayout shimmerContainer = TvSeriesFragment.access$getShimmerContainer$p(this.owner);
            if (shimmerContainer != null) {
                shimmerContainer.stopShimmer();
                FrameLayout shimmerContainer2 = TvSeriesFragment.access$getShimmerContainer$p(this.owner);
                if (shimmerContainer2 != null) {
                    shimmerContainer2.setVisibility(View.GONE);
                    SwipeRefreshLayout swipeLayout = TvSeriesFragment.access$getSwipeLayout$p(this.owner);
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                        // An empty array adds nothing, but the flag, the views and the adapter
                        // notification are still handled.
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            // Each object is parsed in its own try, so one bad entry is skipped
                            // and logged without losing the rest. With 20 objects where the fifth
                            // lacks "videos_id", 19 items are added.
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                MediaItem mediaItem = new MediaItem();
                                String string = jsonObject.getString("thumbnail_url");
                                Intrinsics.checkExpressionValueIsNotNull(string, "jsonObject.getString(\"thumbnail_url\")");
                                mediaItem.setThumbnail(string);
                                String string2 = jsonObject.getString("title");
                                Intrinsics.checkExpressionValueIsNotNull(string2, "jsonObject.getString(\"title\")");
                                mediaItem.setSubtitle(string2);
                                // The fixed string "tvseries" goes into the title slot, while the
                                // JSON "title" was stored as the subtitle.
                                mediaItem.setTitle("tvseries");
                                String string3 = jsonObject.getString("videos_id");
                                Intrinsics.checkExpressionValueIsNotNull(string3, "jsonObject.getString(\"videos_id\")");
                                mediaItem.setVideoId(string3);
                                // Added only after all three fields were read, so a partly filled
                                // item never reaches the list.
                                TvSeriesFragment.access$getItems$p(this.owner).add(mediaItem);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        RecyclerView.Adapter adapter = TvSeriesFragment.access$getAdapter$p(this.owner);
                        if (adapter != null) {
                            // One notification covers the whole page rather than one per item.
                            adapter.notifyDataSetChanged();
                            return;
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
