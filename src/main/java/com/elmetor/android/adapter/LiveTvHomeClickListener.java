/*
 * Forwards a tap on one TvAdapter card to that adapter's detail listener with the bound item's
 * video type and id, so whoever built the adapter decides what the tap opens.
 */
package com.elmetor.android.adapter;

import android.view.View;

import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;

final class LiveTvHomeClickListener implements View.OnClickListener
{
	final TvAdapter adapter;
	final MediaItem singleItem;


	LiveTvHomeClickListener(TvAdapter adapter, MediaItem singleItem)
	{

		this.adapter = adapter;
		this.singleItem = singleItem;
	}

	@Override
	public final void onClick(View it) {
		ItemClickListener listener = this.adapter.getOpenDetail();
		listener.onItemClick(this.singleItem.getVideoType(), this.singleItem.getVideoId());
	}

}
