/*
 * Volley success callback for a favorites page. It clears the loading flag, stops the swipe
 * spinner, the footer progress bar and the shimmer, and decides whether the empty view shows. It
 * then turns each JSON object into a MediaItem, appends it to the fragment's shared movies list
 * and redraws the grid. Items from every page build up in that one list until a refresh clears it.
 */
package com.elmetor.android.ui;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.model.MediaItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

final class FavoritesLoadListener<T> implements Response.Listener<JSONArray> {
    /**
     * Set once per request by fetchPage, which builds a new listener each time.
     */
    final FavoritesFragment fragment;

    FavoritesLoadListener(FavoritesFragment moviesFragment) {
        this.fragment = moviesFragment;
    }

    @Override
    public final void onResponse(JSONArray jSONArray) {
        // Cleared first so that FavoritesScrollListener may request the next page again.
        FavoritesFragment.setLoading(this.fragment, false);
        // Each view is fetched through a static accessor in turn; a null at any step throws
        // through Intrinsics.throwNpe before the list is touched.
        SwipeRefreshLayout swipeRefreshLayout = FavoritesFragment.getSwipeRefreshLayout(this.fragment);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            ProgressBar progressBar = FavoritesFragment.getProgressBar(this.fragment);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                ShimmerFrameLayout shimmerLayout = FavoritesFragment.getShimmerLayout(this.fragment);
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmer();
                    FrameLayout shimmerFrame = FavoritesFragment.getShimmerLayout(this.fragment);
                    if (shimmerFrame != null) {
                        shimmerFrame.setVisibility(View.GONE);
                        // The empty state depends on the reply's text length, not its element
                        // count. An empty reply "[]" is 2 characters, so on page 1 the empty view
                        // shows "No items here".
                        if (jSONArray.toString().length() < 10 && FavoritesFragment.getPage(this.fragment) == 1) {
                            CoordinatorLayout emptyLayout = FavoritesFragment.getEmptyLayout(this.fragment);
                            if (emptyLayout != null) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                TextView noItemText = FavoritesFragment.getNoItemText(this.fragment);
                                if (noItemText != null) {
                                    noItemText.setText("No items here");
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            // Every other case, including an empty later page, hides the empty
                            // view and leaves earlier items in place.
                            CoordinatorLayout emptyLayout = FavoritesFragment.getEmptyLayout(this.fragment);
                            if (emptyLayout != null) {
                                emptyLayout.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        // The whole reply is written to the error log under the tag "LOG::".
                        Log.e("LOG::", jSONArray.toString());
                        int length = jSONArray.length();
                        // Runs for every element, whichever way the empty-view decision above
                        // went.
                        for (int i2 = 0; i2 < length; i2++) {
                            try {
                                // getJSONObject throws if the element is not an object, so the
                                // catch below skips that element.
                                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                                MediaItem mediaItem = new MediaItem();
                                // Each getString throws JSONException when its key is absent. The
                                // item is added only at the end, so one missing key drops that
                                // whole entry while the loop goes on.
                                String string = jSONObject.getString("thumbnail_url");
                                Intrinsics.checkExpressionValueIsNotNull(string, "jsonObject.getString(\"thumbnail_url\")");
                                mediaItem.setThumbnail(string);
                                String string2 = jSONObject.getString("title");
                                Intrinsics.checkExpressionValueIsNotNull(string2, "jsonObject.getString(\"title\")");
                                // The JSON title text is stored as the subtitle.
                                mediaItem.setSubtitle(string2);
                                // Any is_tvseries value other than the exact string "0", such as
                                // "1", yields "tvseries", and that result goes into the title
                                // field.
                                mediaItem.setTitle(Intrinsics.areEqual((Object) jSONObject.getString("is_tvseries"), (Object) "0") ? "movie" : "tvseries");
                                String string3 = jSONObject.getString("videos_id");
                                Intrinsics.checkExpressionValueIsNotNull(string3, "jsonObject.getString(\"videos_id\")");
                                mediaItem.setVideoId(string3);
                                // Items are appended, not replaced, so page 2 items follow page 1
                                // items in the same list the adapter reads.
                                FavoritesFragment.getMovies(this.fragment).add(mediaItem);
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                        RecyclerView.Adapter adapter = FavoritesFragment.getAdapter(this.fragment);
                        if (adapter != null) {
                            // One full redraw after the loop, so the adapter picks up all of this
                            // page's entries at once.
                            adapter.notifyDataSetChanged();
                            return;
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
