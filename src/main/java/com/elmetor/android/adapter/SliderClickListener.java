/*
 * Opens DetailsActivity for a slider item, passing its video type and id, but only when the type
 * is movie; taps on any other type do nothing. Calling equals on the constant means a null type
 * simply fails the check.
 */
package com.elmetor.android.adapter;

import android.content.Intent;
import android.view.View;

import com.elmetor.android.DetailsActivity;
import com.elmetor.android.model.MediaItem;

class SliderClickListener implements View.OnClickListener
{
	final SliderAdapter adapter;
	final MediaItem item;

	SliderClickListener(SliderAdapter adapter, MediaItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if ("movie".equals(this.item.getVideoType())) {
			Intent intent = new Intent(this.adapter.context, DetailsActivity.class);
			intent.putExtra("vType", this.item.getVideoType());
			intent.putExtra("id", this.item.getVideoId());
			this.adapter.context.startActivity(intent);
		}

	}
}
