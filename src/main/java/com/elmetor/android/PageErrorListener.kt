package com.elmetor.android

import android.view.View
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Undoes the loading state after a failed live TV page request. Only a failed first page shows the
 * coordinator layout; a failure on a later page keeps the channels loaded so far.
 */
internal class PageErrorListener(private val activity: ItemTVActivity) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        // Cleared on failure as well as success, or paging would never resume.
        activity.isLoading = false
        activity.progressBar.visibility = View.GONE
        activity.shimmerView.stopShimmer()
        activity.shimmerView.visibility = View.GONE
        activity.swipeLayout.isRefreshing = false
        // Example: page 3 fails, so page becomes 2, and the next bottom scroll raises it back to
        // 3.
        if (activity.page == 1) {
            activity.coordinatorLayout.visibility = View.VISIBLE
        } else {
            // The failed page is asked for again on the next scroll.
            activity.page = activity.page - 1
        }
    }
}
