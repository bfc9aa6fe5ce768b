/*
 * Does the same as SearchCardClickListener but sits on a search row's name text, starting
 * DetailsActivity with the item's type as "vType" and its video id as "id".
 */
package com.elmetor.android.adapter;

import android.content.Intent;
import android.view.View;

import com.elmetor.android.DetailsActivity;
import com.elmetor.android.model.MediaItem;

import java.util.ArrayList;

final class SearchTextClickListener implements View.OnClickListener {
    final SearchAdapter adapter;
    final int position;

    SearchTextClickListener(SearchAdapter searchAdapter, int i) {
        this.adapter = searchAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.getContext(), DetailsActivity.class);
        // position comes from bind time and is looked up in the filtered list current at tap time.
        ArrayList<MediaItem> filteredItems = this.adapter.getFilteredItems();
        intent.putExtra("vType", filteredItems.get(this.position).getVideoType());
        filteredItems = this.adapter.getFilteredItems();
        intent.putExtra("id", filteredItems.get(this.position).getVideoId());
        this.adapter.getContext().startActivity(intent);
    }
}
