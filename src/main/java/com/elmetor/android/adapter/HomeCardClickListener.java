/*
 * Handles a tap on one poster card by handing that item's video type and id to the PosterAdapter's
 * detail listener; the listener, not this class, decides what opens.
 */
package com.elmetor.android.adapter;

import android.view.View;

import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;

final class HomeCardClickListener implements View.OnClickListener
{
	final PosterAdapter adapter;
	final MediaItem singleItem;

	HomeCardClickListener(PosterAdapter adapter, MediaItem singleItem) {
		this.adapter = adapter;
		this.singleItem = singleItem;
	}

	@Override
	public final void onClick(View it) {
		ItemClickListener listener = this.adapter.getOpenDetail();
		listener.onItemClick(this.singleItem.getVideoType(), this.singleItem.getVideoId());
	}
}
