/*
 * Forwards a SeriesAdapter card click to that adapter's ItemClickListener. It passes the item's
 * title, which SeriesAdapter treats as the item kind, and its video id.
 */
package com.elmetor.android.adapter;

import android.view.View;

import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;

final class GridItemClickListener implements View.OnClickListener {
    final SeriesAdapter adapter;
    final MediaItem item;

    GridItemClickListener(SeriesAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener openDetail = this.adapter.getOpenDetail();
        openDetail.onItemClick(this.item.getTitle(), this.item.getVideoId());
    }
}
