/*
 * Opens ItemMovieActivity for one item. It sends the video id as "id", the subtitle as "title" and
 * the adapter's type as "type". It starts the activity from the adapter's context.
 */
package com.elmetor.android.adapter;

import android.content.Intent;
import android.view.View;

import com.elmetor.android.ItemMovieActivity;
import com.elmetor.android.model.MediaItem;

final class CountryClickListener implements View.OnClickListener {
    final CountryAdapter adapter;
    final MediaItem item;

    CountryClickListener(CountryAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(CountryAdapter.getContext(adapter), ItemMovieActivity.class);
        intent.putExtra("id", item.getVideoId());
        intent.putExtra("title", item.getSubtitle());
        intent.putExtra("type", CountryAdapter.getType(adapter));
        CountryAdapter.getContext(adapter).startActivity(intent);
    }
}
