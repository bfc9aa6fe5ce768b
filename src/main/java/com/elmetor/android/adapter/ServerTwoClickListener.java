/*
 * Handles a tap on a ServerTwoAdapter row by selecting its position and asking for a rebind of all
 * rows. It then hands the item, position and holder to the registered callback if there is one.
 */
package com.elmetor.android.adapter;

import android.view.View;

import com.elmetor.android.model.MediaItem;

final class ServerTwoClickListener implements View.OnClickListener {
    final ServerTwoAdapter adapter;
    final int position;
    final ServerTwoAdapter.ServerTwoViewHolder holder;

    ServerTwoClickListener(ServerTwoAdapter serverTwoAdapter, int i, ServerTwoAdapter.ServerTwoViewHolder serverTwoViewHolder) {
        this.adapter = serverTwoAdapter;
        this.position = i;
        this.holder = serverTwoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.setSelectedPosition(this.position);
        this.adapter.notifyDataSetChanged();
        if (ServerTwoAdapter.getClickListener(this.adapter) != null) {
            ServerTwoAdapter.ServerTwoItemClickCallback serverTwoItemClickCallback = ServerTwoAdapter.getClickListener(this.adapter);
            // The item is read from the adapter's list at tap time, using the position captured
            // when the row was bound.
            Object obj = ServerTwoAdapter.getItems(this.adapter).get(this.position);
            serverTwoItemClickCallback.onItemClick(view, (MediaItem) obj, this.position, this.holder);
        }
    }
}
