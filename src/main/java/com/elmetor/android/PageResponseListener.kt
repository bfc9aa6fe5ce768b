package com.elmetor.android

import android.view.View
import com.android.volley.Response
import com.elmetor.android.model.MediaItem
import org.json.JSONArray
import org.json.JSONException

/**
 * Handles one page of live channels for ItemTVActivity. It hides the loading views, shows or hides
 * the coordinator layout, then appends the parsed channels.
 */
internal class PageResponseListener(private val activity: ItemTVActivity) : Response.Listener<JSONArray> {

    override fun onResponse(response: JSONArray) {
        // Cleared first, so the next scroll to the bottom may load again.
        activity.isLoading = false
        activity.progressBar.visibility = View.GONE
        activity.shimmerView.stopShimmer()
        activity.shimmerView.visibility = View.GONE
        activity.swipeLayout.isRefreshing = false
        // An empty array serializes as "[]"; only an empty first page shows the empty state, so
        // items already loaded stay visible.
        if (response.toString().length < 10 && activity.page == 1) {
            // Example: "[]" is 2 characters. Any array whose text is under 10 characters counts as
            // empty here.
            activity.coordinatorLayout.visibility = View.VISIBLE
        } else {
            activity.coordinatorLayout.visibility = View.GONE
        }
        for (i in 0 until response.length()) {
            // An entry missing any key is skipped, and the remaining entries still load.
            try {
                val channel = response.getJSONObject(i)
                val mediaItem = MediaItem()
                mediaItem.setThumbnail(channel.getString("poster_url"))
                // ItemAdapter shows the title and sends the type with the id.
                mediaItem.setTitle(channel.getString("tv_name"))
                mediaItem.setType("tv")
                mediaItem.setVideoId(channel.getString("live_tv_id"))
                // An item is added only after all three keys parse, so no half-filled item enters
                // the list.
                activity.items.add(mediaItem)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // One full notify after the loop, even when no entry was added.
        activity.adapter.notifyDataSetChanged()
    }
}
