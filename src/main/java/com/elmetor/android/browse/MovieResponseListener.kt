package com.elmetor.android.browse

import android.util.Log
import android.view.View
import com.elmetor.android.MainActivity
import com.elmetor.android.model.MediaItem
import d.a.a.s.b_2
import org.json.JSONArray
import org.json.JSONException

internal class MovieResponseListener(private val fragment: HomeFragment) : b_2<JSONArray> {

    override fun a(response: JSONArray) {

        // Loading indicators are cleared first, so they stop even when the array is empty.
        fragment.getSwipeLayout()!!.setRefreshing(false)
        fragment.getShimmerLayout()!!.b()
        fragment.getShimmerLayout()!!.setVisibility(View.GONE)

        val size = response.length()


        for (i in 0 until size) {

            // A missing key makes getString throw. Only that element is dropped and parsing
            // continues.
            try {
                val categoryObject = response.getJSONObject(i)
                val mediaItem = MediaItem()
                mediaItem.setThumbnail(categoryObject.getString("thumbnail_url"))
                mediaItem.setSubtitle(categoryObject.getString("title"))
                // The fixed "movie" tag marks every item built from this response.
                mediaItem.setTitle("movie")
                mediaItem.setVideoId(categoryObject.getString("videos_id"))
                fragment.getMovieItems().add(mediaItem)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        fragment.getPendingItems()!!.addAll(fragment.getMovieItems())
        Log.e("sixe", "" + fragment.getPendingItems()!!.size)

        // activity is null once the fragment is detached. The cast assumes the host is
        // MainActivity.
        if (fragment.activity != null) {
            (fragment.activity as MainActivity).setSearchResults(fragment.getMovieItems())
        }


        fragment.getMovieAdapter()!!.c()


    }
}
