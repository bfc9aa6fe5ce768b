package com.elmetor.android

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Loads the next live TV page when the grid reaches the bottom and no load is running.
 */
internal class PaginationScrollListener(private val activity: ItemTVActivity) : RecyclerView.OnScrollListener() {

    /**
     * Runs only on scroll state changes, so a page is requested when a drag, fling or stop happens
     * at the bottom.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // With direction 1 (down), true means there is more content below, so nothing loads.
        if (!recyclerView.canScrollVertically(1) && !activity.isLoading) {
            // The page is raised before loadPage; the loading flag stays set until the response
            // or error listener clears it.
            activity.page = activity.page + 1
            activity.isLoading = true
            activity.progressBar.visibility = View.VISIBLE
            // Example: with page 1 shown, reaching the bottom sets page to 2 and requests page 2.
            activity.loadPage(activity.url, activity.page)
        }
    }
}
