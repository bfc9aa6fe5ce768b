package com.elmetor.android

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmetor.android.utils.NetworkChecker

/**
 * Pull-to-refresh for the live TV list. It restarts from page 1, reloading when online and showing
 * the offline state otherwise.
 */
internal class RefreshListener(private val activity: ItemTVActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Hidden first; either the response or the offline branch below decides whether it shows
        // again.
        activity.coordinatorLayout.visibility = View.GONE
        // Page and items are reset before loading, so the response appends to an empty list as
        // page 1.
        activity.page = 1
        activity.items.clear()
        // Removing the child views as well as notifying clears the old rows from the screen right
        // away.
        activity.recyclerView.removeAllViews()
        activity.adapter.notifyDataSetChanged()
        if (NetworkChecker(activity).isConnected()) {
            activity.loadPage(activity.url, activity.page)
        } else {
            // No request runs offline, so this branch stops the shimmer and the spinner itself.
            activity.noItemText.text = activity.getString(R.string.no_internet)
            activity.shimmerView.stopShimmer()
            activity.shimmerView.visibility = View.GONE
            activity.swipeLayout.isRefreshing = false
            activity.coordinatorLayout.visibility = View.VISIBLE
        }
    }
}
