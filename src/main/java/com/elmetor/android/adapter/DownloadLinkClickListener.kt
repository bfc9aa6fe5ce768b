package com.elmetor.android.adapter

import android.view.View
import com.elmetor.android.DownloadCallback
import com.elmetor.android.model.MediaItem

/**
 * Click handler for one download link row. It passes the item's URL and subtitle to the adapter's
 * download callback.
 */
internal class DownloadLinkClickListener(
    private val holder: DownloadLinkAdapter,
    private val item: MediaItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // getDownloadCallback must be non-null by click time, or the !! throws. URL and subtitle
        // are passed trimmed.
        DownloadLinkAdapter.getDownloadCallback(holder)!!.startDownload(item.getUrl().toString().trim(), item.getSubtitle().toString().trim())
    }

}
