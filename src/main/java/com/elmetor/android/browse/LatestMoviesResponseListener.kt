/*
 * Turns a Volley JSON array of latest movies into MediaItem entries for HomeFragment, then appends
 * them to its movie and pending lists, passes the movie list to MainActivity and refreshes the
 * movie adapter.
 */
package com.elmetor.android.browse

import android.util.Log
import android.view.View
import com.elmetor.android.MainActivity
import com.elmetor.android.model.MediaItem
import com.android.volley.Response
import org.json.JSONArray
import org.json.JSONException

internal class LatestMoviesResponseListener(private val fragment: HomeFragment) : Response.Listener<JSONArray> {

    override fun onResponse(response: JSONArray) {

        // Refresh and shimmer indicators stop first, so loading ends even when the array is empty
        // or no entry parses.
        fragment.getSwipeLayout()!!.setRefreshing(false)
        fragment.getShimmerLayout()!!.stopShimmer()
        fragment.getShimmerLayout()!!.setVisibility(View.GONE)

        val size = response.length()


        for (i in 0 until size) {

            // A JSONException skips only that entry: with five entries where the third lacks
            // videos_id, four items are added.
            try {
                val categoryObject = response.getJSONObject(i)
                val mediaItem = MediaItem()
                mediaItem.setThumbnail(categoryObject.getString("thumbnail_url"))
                mediaItem.setSubtitle(categoryObject.getString("title"))
                mediaItem.setTitle(categoryObject.getString("title"))
                mediaItem.setType("movie")
                mediaItem.setVideoId(categoryObject.getString("videos_id"))
                fragment.getMovieItems().add(mediaItem)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        fragment.getPendingItems()!!.addAll(fragment.getMovieItems())
        Log.e("sixe", "" + fragment.getPendingItems()!!.size)

        // The activity is null once the fragment is detached; the cast assumes the host is
        // MainActivity.
        if (fragment.activity != null) {
            (fragment.activity as MainActivity).setSearchResults(fragment.getMovieItems())
        }


        fragment.getMovieAdapter()!!.notifyDataSetChanged()


    }
}
