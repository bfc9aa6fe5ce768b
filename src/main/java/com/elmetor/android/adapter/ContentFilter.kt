package com.elmetor.android.adapter

import android.widget.Filter
import com.elmetor.android.model.MediaItem

/**
 * Filters adapter items by subtitle on the filter's worker thread; the result is stored in the
 * adapter on the UI thread, in publishResults.
 */
internal class ContentFilter internal constructor(private val adapter: SearchAdapter) : Filter() {

    /**
     * An empty query restores the full list. Otherwise an item matches when its subtitle contains
     * the query, ignoring case: "man" matches "Batman".
     */
    override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        val str = charSequence.toString()
        val filteredItems: ArrayList<MediaItem>
        if (str.isEmpty()) {
            filteredItems = SearchAdapter.getAllItems(adapter)
        } else {
            val contentList = ArrayList<MediaItem>()
            for (content in SearchAdapter.getAllItems(adapter)) {
                if (content.getSubtitle().lowercase().contains(str.lowercase()) || content.getSubtitle().contains(
                        charSequence
                    )
                ) {
                    contentList.add(content)
                }
            }
            filteredItems = contentList
        }
        val filterResults = Filter.FilterResults()
        filterResults.values = filteredItems
        return filterResults
    }

    protected override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
        // This cast requires performFiltering to return an ArrayList of MediaItem.
        adapter.setFilteredItems(filterResults.values as ArrayList<MediaItem>)
        adapter.notifyDataSetChanged()
    }
}
