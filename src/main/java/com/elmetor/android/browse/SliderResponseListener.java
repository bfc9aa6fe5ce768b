/*
 * Handles the home slider response for HomeFragment. It stops the refresh spinner and the shimmer,
 * parses each entry into a MediaItem with title, thumbnail, type and video id, and appends it to
 * the fragment's slider list. Only after the loop does it set the fragment's slider adapter on the
 * pager, bind the indicator to the pager and make the slider layout visible.
 */
package com.elmetor.android.browse;

import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.elmetor.android.model.MediaItem;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the slider items into the fragment's slider list, attaches the slider adapter and the page
 * indicator to the pager and shows the slider.
 */
final class SliderResponseListener implements Response.Listener<JSONArray> {
    final HomeFragment fragment;

    SliderResponseListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onResponse(JSONArray it) {
        SwipeRefreshLayout swipeLayout = fragment.getSwipeLayout();
        // Each view must exist: a null one throws NullPointerException and stops the handler
        // before any slide is parsed.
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

        // Slides are appended to the existing list, which this method does not clear.
        int i = 0;
        for (int length = it.length(); i < length; ++i) {
            // An entry missing one of the keys is skipped, and the rest are still added.
            try {
                // getJSONObject throws for an entry that is not an object, and that entry is
                // skipped too.
                JSONObject jsonObject = it.getJSONObject(i);
                MediaItem slide = new MediaItem();
                String title = jsonObject.getString("title");
                Intrinsics.checkExpressionValueIsNotNull(title, "jsonObject.getString(\"title\")");
                slide.setTitle(title);
                String thumbnail = jsonObject.getString("thumbnail_url");
                Intrinsics.checkExpressionValueIsNotNull(thumbnail, "jsonObject.getString(\"thumbnail_url\")");
                slide.setThumbnail(thumbnail);
                // SliderClickListener opens only the slides whose type is "movie".
                String type = jsonObject.getString("type");
                Intrinsics.checkExpressionValueIsNotNull(type, "jsonObject.getString(\"type\")");
                // The type is stored exactly as the server sends it, with no mapping.
                slide.setType(type);
                String id = jsonObject.getString("videos_id");
                Intrinsics.checkExpressionValueIsNotNull(id, "jsonObject.getString(\"videos_id\")");
                slide.setVideoId(id);
                fragment.getSliderItems().add(slide);
            } catch (JSONException exp) {
                exp.printStackTrace();
            }
        }

        // The pager gets its adapter only after every slide is parsed. The slider is shown even
        // when the array was empty or every entry was skipped.
        HorizontalInfiniteCycleViewPager viewPager = fragment.getViewPager();
        if (viewPager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        viewPager.setAdapter(fragment.getSliderAdapter());
        CirclePageIndicator indicator = fragment.getPageIndicator();
        if (indicator == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Bound after setAdapter, because the ViewPagerIndicator library rejects a pager that has
        // no adapter yet.
        indicator.setViewPager(viewPager);
        View sliderLayout = fragment.getSliderLayout();
        if (sliderLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        sliderLayout.setVisibility(View.VISIBLE);
    }
}
