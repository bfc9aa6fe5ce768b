package com.elmetor.android.adapter

import android.widget.Filter
import com.elmetor.android.model.MediaItem

/**
 * Filters adapter items by subtitle and stores the result in the adapter.
 */
internal class ContentFilter internal constructor(private val adapter: SearchAdapter) : Filter() {

    /**
     * An empty query restores the full list. Otherwise an item matches when its subtitle contains
     * the query, ignoring case: "man" matches "Batman".
     */
    override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        val str = charSequence.toString()
        if (str.isEmpty()) {
            adapter.setFilteredItems(SearchAdapter.getAllItems(adapter))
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
            adapter.setFilteredItems(contentList)
        }
        val filterResults = Filter.FilterResults()
        filterResults.values = adapter.getFilteredItems()
        return filterResults
    }

    protected override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
        // This cast requires getFilteredItems to return an ArrayList of MediaItem.
        adapter.setFilteredItems(filterResults.values as ArrayList<MediaItem>)
        adapter.notifyDataSetChanged()
    }
}
