package com.elmetor.android.adapter

import android.view.View
import com.elmetor.android.MessageCallback
import com.elmetor.android.model.MediaItem

internal class ItemClickListener(
    private val holder: ServerAdapter2,
    private val item: MediaItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // getDownloadIntent must be non-null by click time, or the !! throws. Rating and subtitle
        // are passed trimmed.
        ServerAdapter2.getDownloadIntent(holder)!!.showMessage(item.getRating().toString().trim(), item.getSubtitle().toString().trim())
    }

}
