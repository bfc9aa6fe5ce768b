package com.elmetor.android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.model.MediaItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of search results. It hides the loading views, shows or hides the coordinator
 * layout, then appends the parsed results. Any missing view throws NullPointerException before
 * results are added.
 */
final class SearchSuccessListener<T> implements Response.Listener<JSONArray> {
    final SearchActivity activity;

    SearchSuccessListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onResponse(JSONArray jsonArray) {
        // Cleared before any view check, so a missing view still lets the next scroll start a
        // load.
        SearchActivity.setLoading(this.activity, false);
        // Views are handled in order: progress bar, shimmer, coordinator layout, adapter. The
        // first null one throws NullPointerException, and the views changed before it stay
        // changed.
        ProgressBar progressBar = SearchActivity.getProgressBar(this.activity);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            // The shimmer view is read twice: once to stop it, and once, typed as FrameLayout, to
            // hide it.
            ShimmerFrameLayout shimmerView = SearchActivity.getShimmerView(this.activity);
            if (shimmerView != null) {
                shimmerView.stopShimmer();
                FrameLayout shimmerView2 = SearchActivity.getShimmerView(this.activity);
                if (shimmerView2 != null) {
                    shimmerView2.setVisibility(View.GONE);
                    CoordinatorLayout coordinatorLayout = SearchActivity.getCoordinatorLayout(this.activity);
                    if (coordinatorLayout != null) {
                        // An empty array serializes as "[]", under the limit of 10. Only an empty
                        // first page shows the empty state, so results already listed stay.
                        if (jsonArray.toString().length() < 10 && SearchActivity.getPage(this.activity) == 1) {
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        } else {
                            coordinatorLayout.setVisibility(View.GONE);
                        }
                        int length = jsonArray.length();
                        // An entry missing any key is skipped, and the remaining entries still
                        // load.
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                MediaItem mediaItem = new MediaItem();
                                // getString throws JSONException on a missing key, so a partly
                                // filled MediaItem is dropped before it is added.
                                mediaItem.setThumbnail(jsonObject.getString("thumbnail_url"));
                                mediaItem.setSubtitle(jsonObject.getString("title"));
                                // The type tag goes to setTitle, while the JSON "title" goes to
                                // setSubtitle, as SeriesAdapter expects.
                                mediaItem.setTitle("1".equals(jsonObject.getString("is_tvseries")) ? "tvseries" : "movie");
                                // Only the string "1" marks a series. Any other value gives
                                // "movie". org.json returns a number as its text, so a numeric 1
                                // also matches.
                                mediaItem.setVideoId(jsonObject.getString("videos_id"));
                                // Results are appended, so the list grows page by page.
                                SearchActivity.getResults(this.activity).add(mediaItem);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter is told once per page, even when every entry was skipped.
                        RecyclerView.Adapter adapter = SearchActivity.getAdapter(this.activity);
                        if (adapter != null) {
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
