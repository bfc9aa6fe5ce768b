/*
 * Forwards a tap on one ItemAdapter card to that adapter's detail listener, passing the bound
 * item's video type and id; the listener chosen by the adapter's owner decides what opens.
 */
package com.elmetor.android.adapter;

import android.view.View;

import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;

final class LiveTvClickListener implements View.OnClickListener
{
	final ItemAdapter adapter;
	final MediaItem singleItem;

	LiveTvClickListener(ItemAdapter adapter, MediaItem singleItem) {
		this.adapter = adapter;
		this.singleItem = singleItem;
	}

	@Override
	public final void onClick(View it) {
		ItemClickListener listener = this.adapter.getOpenDetail();
		listener.onItemClick(this.singleItem.getVideoType(), this.singleItem.getVideoId());
	}
}
