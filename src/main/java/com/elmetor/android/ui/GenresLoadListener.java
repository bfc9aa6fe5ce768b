/*
 * Handles a successful genre request. It first ends the loading state (shimmer stopped and hidden,
 * spinner off), then sets the coordinator's visibility from the size of the response. Each array
 * element then becomes a MediaItem with genre_id as its video id and name as its subtitle, and is
 * appended to the fragment's genres list before a single adapter refresh. An element that fails to
 * parse is logged and skipped, so one bad entry does not drop the rest.
 */
package com.elmetor.android.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.adapter.CountryAdapter;
import com.elmetor.android.model.MediaItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GenresLoadListener<T> implements Response.Listener<JSONArray> {
    /**
     * Fragment that owns the list, the adapter and the views updated here.
     */
    final GenreFragment fragment;

    GenresLoadListener(GenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(JSONArray response) {
        ShimmerFrameLayout shimmerView = this.fragment.getShimmerView();
        if (shimmerView != null) {
            shimmerView.stopShimmer();
            FrameLayout shimmerView2 = this.fragment.getShimmerView();
            if (shimmerView2 != null) {
                shimmerView2.setVisibility(View.GONE);
                SwipeRefreshLayout swipeRefresh = GenreFragment.getSwipeRefresh(this.fragment);
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                    // A near-empty response means there are no genres to show
                    if (response.toString().length() < 10) {
                        // Example: an empty array serializes as "[]", 2 characters, so the
                        // coordinator is shown; a longer response hides it. This sets visibility
                        // only, and the loop below still runs over every element.
                        CoordinatorLayout coordinatorLayout = GenreFragment.getCoordinatorLayout(this.fragment);
                        if (coordinatorLayout != null) {
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        CoordinatorLayout coordinatorLayout2 = GenreFragment.getCoordinatorLayout(this.fragment);
                        if (coordinatorLayout2 != null) {
                            coordinatorLayout2.setVisibility(View.GONE);
                        } else {
                            throw new NullPointerException();
                        }
                    }
                    // The length is read once. For "[]" it is 0 and nothing is appended, but the
                    // adapter is still notified.
                    int length = response.length();
                    for (int i = 0; i < length; i++) {
                        try {
                            // getJSONObject and getString throw JSONException when the element is
                            // not an object or a key is missing; the catch covers only that one
                            // element.
                            JSONObject jsonObject = response.getJSONObject(i);
                            MediaItem mediaItem = new MediaItem();
                            String genreId = jsonObject.getString("genre_id");
                            mediaItem.setVideoId(genreId);
                            String name = jsonObject.getString("name");
                            mediaItem.setSubtitle(name);
                            // Appends to whatever the list already holds; clearing is left to the
                            // refresh listener.
                            GenreFragment.getGenres(this.fragment).add(mediaItem);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The adapter is notified once after all elements are appended, not once per
                    // item.
                    CountryAdapter adapter = GenreFragment.getAdapter(this.fragment);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        throw new NullPointerException();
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
