/*
 * Turns the home genre response into rows for HomeFragment. The refresh spinner and the shimmer
 * placeholder are stopped first. Each array entry is then parsed into a GenreItem with a list of
 * MediaItem videos and appended to the fragment's genre list, and the genre adapter is notified
 * once at the end. Nothing here clears that list, so new genres are added after whatever it
 * already holds.
 */
package com.elmetor.android.browse;

import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.elmetor.android.adapter.GenreAdapter;
import com.elmetor.android.model.GenreItem;
import com.elmetor.android.model.MediaItem;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the home rows by genre: one GenreItem per genre, holding that genre's movies and series.
 */
final class ItemsResponseListener implements Response.Listener<JSONArray> {
    final HomeFragment fragment;

    ItemsResponseListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onResponse(JSONArray it) {
        SwipeRefreshLayout swipeLayout = fragment.getSwipeLayout();
        // Each view must exist: a null one throws NullPointerException here, before any genre is
        // parsed.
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
        shimmerLayout2.setVisibility(View.GONE);

        int i = 0;
        for (int length = it.length(); i < length; ++i) {
            // A genre with a missing key, in itself or in one of its videos, is skipped, and the other
            // genres are still added.
            try {
                // getJSONObject throws when an entry is not an object, and that entry is then
                // skipped like one with a missing key.
                JSONObject genreObject = it.getJSONObject(i);
                GenreItem genre = new GenreItem();
                String genreId = genreObject.getString("genre_id");
                Intrinsics.checkExpressionValueIsNotNull(genreId, "genreObject.getString(\"genre_id\")");
                genre.setId(genreId);
                String name = genreObject.getString("name");
                Intrinsics.checkExpressionValueIsNotNull(name, "genreObject.getString(\"name\")");
                genre.setName(name);
                JSONArray videos = genreObject.getJSONArray("videos");
                // The videos collect in a local list that joins the genre only after the whole
                // inner loop succeeds. With three videos where the third lacks thumbnail_url, the
                // two already parsed are dropped along with the genre.
                ArrayList<MediaItem> items = new ArrayList<>();
                int j = 0;
                // An empty videos array gives a genre with no items, and that genre is still
                // added.
                for (int count = videos.length(); j < count; ++j) {
                    JSONObject jsonObject = videos.getJSONObject(j);
                    MediaItem item = new MediaItem();
                    String title = jsonObject.getString("title");
                    Intrinsics.checkExpressionValueIsNotNull(title, "jsonObject.getString(\"title\")");
                    item.setTitle(title);
                    String thumbnail = jsonObject.getString("thumbnail_url");
                    Intrinsics.checkExpressionValueIsNotNull(thumbnail, "jsonObject.getString(\"thumbnail_url\")");
                    item.setThumbnail(thumbnail);
                    // PosterAdapter labels and opens the item by this type.
                    item.setType("1".equals(jsonObject.getString("is_tvseries")) ? "tvseries" : "movie");
                    String id = jsonObject.getString("videos_id");
                    Intrinsics.checkExpressionValueIsNotNull(id, "jsonObject.getString(\"videos_id\")");
                    item.setVideoId(id);
                    items.add(item);
                }
                genre.setItems(items);
                fragment.getGenreItems().add(genre);
            } catch (JSONException exp) {
                exp.printStackTrace();
            }
        }
        // Notified once for the whole response, even when it is empty or every genre was skipped,
        // so the adapter redraws from whatever the list holds.
        GenreAdapter adapter = fragment.getGenreAdapter();
        if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        adapter.notifyDataSetChanged();
    }
}
