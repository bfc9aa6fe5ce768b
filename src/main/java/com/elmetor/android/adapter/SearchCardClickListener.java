/*
 * Turns a tap on a search row into a DetailsActivity launch, using the adapter's context and the
 * item at the row's position.
 */
package com.elmetor.android.adapter;

import android.content.Intent;
import android.view.View;

import com.elmetor.android.DetailsActivity;
import com.elmetor.android.model.MediaItem;

import java.util.ArrayList;

/**
 * Opens DetailsActivity for the tapped search result. It passes the result's type as "vType" and
 * its video id as "id".
 */
final class SearchCardClickListener implements View.OnClickListener {
    final SearchAdapter adapter;
    final int position;

    SearchCardClickListener(SearchAdapter searchAdapter, int i) {
        this.adapter = searchAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.getContext(), DetailsActivity.class);
        // The list is read when the tap happens, so position indexes whatever filtered list the
        // adapter holds at that moment, which need not be the one present at bind time.
        ArrayList<MediaItem> filteredItems = this.adapter.getFilteredItems();
        intent.putExtra("vType", filteredItems.get(this.position).getVideoType());
        filteredItems = this.adapter.getFilteredItems();
        intent.putExtra("id", filteredItems.get(this.position).getVideoId());
        this.adapter.getContext().startActivity(intent);
    }
}
