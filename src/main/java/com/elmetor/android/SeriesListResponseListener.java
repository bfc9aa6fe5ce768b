/*
 * Handles a successful series-list page on the item-series screen. It first resets the loading
 * state: it clears the loading flag, hides the progress bar, stops and hides the shimmer and ends
 * the swipe spinner. It then uses the size of the reply to decide whether the coordinator layout
 * shows. Each array element becomes a MediaItem appended to the activity's item list, and finally
 * the adapter rebinds. Items are added to whatever the list already holds, so pages accumulate. A
 * missing view or adapter throws a NullPointerException partway through.
 */
package com.elmetor.android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.model.MediaItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SeriesListResponseListener<T> implements Response.Listener<JSONArray> {
    final ItemSeriesActivity activity;

    SeriesListResponseListener(ItemSeriesActivity itemSeriesActivity) {
        this.activity = itemSeriesActivity;
    }

    @Override
    public final void onResponse(JSONArray jsonArray) {
        int length;
        // Clearing the loading flag first lets a later bottom scroll request the following page.
        ItemSeriesActivity.setLoading(this.activity, false);
        ProgressBar progressBar = ItemSeriesActivity.getProgressBar(this.activity);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            ShimmerFrameLayout shimmerContainer = ItemSeriesActivity.getShimmerContainer(this.activity);
            if (shimmerContainer != null) {
                shimmerContainer.stopShimmer();
                FrameLayout shimmerContainer2 = ItemSeriesActivity.getShimmerContainer(this.activity);
                if (shimmerContainer2 != null) {
                    shimmerContainer2.setVisibility(View.GONE);
                    SwipeRefreshLayout swipeLayout = ItemSeriesActivity.getSwipeLayout(this.activity);
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                        String responseText = jsonArray.toString();
                        // A near-empty first page shows the empty state
                        if (responseText.length() < 10) {
                            if (ItemSeriesActivity.getPage(this.activity) == 1) {
                                CoordinatorLayout coordinatorLayout = ItemSeriesActivity.getCoordinatorLayout(this.activity);
                                if (coordinatorLayout != null) {
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                } else {
                                    throw null;
                                }
                            } else {
                                // When a later page comes back empty, the coordinator layout stays
                                // hidden and the items listed so far remain visible.
                                CoordinatorLayout coordinatorLayout2 = ItemSeriesActivity.getCoordinatorLayout(this.activity);
                                if (coordinatorLayout2 != null) {
                                    coordinatorLayout2.setVisibility(View.GONE);
                                } else {
                                    throw null;
                                }
                            }
                        } else {
                            CoordinatorLayout coordinatorLayout3 = ItemSeriesActivity.getCoordinatorLayout(this.activity);
                            if (coordinatorLayout3 != null) {
                                coordinatorLayout3.setVisibility(View.GONE);
                            } else {
                                throw null;
                            }
                        }
                        length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            // Each element gets its own try, so one element missing a key is
                            // skipped with a printed stack trace while the others are still added.
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                MediaItem mediaItem = new MediaItem();
                                mediaItem.setThumbnail(jsonObject.getString("thumbnail_url"));
                                mediaItem.setSubtitle(jsonObject.getString("title"));
                                // The title slot is given the fixed string "tvseries", and the
                                // API's "title" value is stored as the subtitle.
                                mediaItem.setTitle("tvseries");
                                mediaItem.setVideoId(jsonObject.getString("videos_id"));
                                ItemSeriesActivity.getItems(this.activity).add(mediaItem);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        RecyclerView.Adapter adapter = ItemSeriesActivity.getAdapter(this.activity);
                        if (adapter != null) {
                            // notifyDataSetChanged rebinds every row, not only the ones appended
                            // from this page.
                            adapter.notifyDataSetChanged();
                        } else {
                            throw null;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }
}
