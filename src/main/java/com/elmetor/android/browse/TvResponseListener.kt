/*
 * Maps a Volley JSON array of live TV channels to "tv" MediaItem entries for HomeFragment, using
 * poster_url, tv_name and live_tv_id in place of the movie and series keys, then updates its TV
 * and pending lists, MainActivity's search results and the TV adapter.
 */
package com.elmetor.android.browse

import android.util.Log
import android.view.View
import com.elmetor.android.MainActivity
import com.elmetor.android.model.MediaItem
import com.android.volley.Response
import org.json.JSONArray
import org.json.JSONException

internal class TvResponseListener(private val fragment: HomeFragment) : Response.Listener<JSONArray> {

    override fun onResponse(response: JSONArray) {

        // Indicators are stopped before parsing so a failing entry cannot leave them running.
        fragment.getSwipeLayout()!!.setRefreshing(false)
        fragment.getShimmerLayout()!!.stopShimmer()
        fragment.getShimmerLayout()!!.setVisibility(View.GONE)

        val size = response.length()


        for (i in 0 until size) {

            // A channel missing any of the three keys is dropped; the rest still load.
            try {
                val categoryObject = response.getJSONObject(i)
                val mediaItem = MediaItem()
                mediaItem.setThumbnail(categoryObject.getString("poster_url"))
                mediaItem.setSubtitle(categoryObject.getString("tv_name"))
                mediaItem.setTitle(categoryObject.getString("tv_name"))
                mediaItem.setType("tv")
                mediaItem.setVideoId(categoryObject.getString("live_tv_id"))
                fragment.getTvItems().add(mediaItem)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // Adds the whole TV list, including items from earlier responses.
        fragment.getPendingItems()!!.addAll(fragment.getTvItems())
        Log.e("sixe", "" + fragment.getPendingItems()!!.size)

        if (fragment.activity != null) {
            (fragment.activity as MainActivity).setSearchResults(fragment.getTvItems())
        }


        fragment.getTvAdapter()!!.notifyDataSetChanged()


    }
}
