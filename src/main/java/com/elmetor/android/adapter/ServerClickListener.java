/*
 * Handles a tap on a server row by marking its position as selected in ServerAdapter and rebinding
 * every row. Then, when a callback is set, it passes the callback the item, position and holder.
 */
package com.elmetor.android.adapter;

import android.view.View;

import com.elmetor.android.model.MediaItem;

final class ServerClickListener implements View.OnClickListener {
    final ServerAdapter adapter;
    final int position;
    final ServerAdapter.ServerViewHolder holder;

    ServerClickListener(ServerAdapter serverAdapter, int i, ServerAdapter.ServerViewHolder serverViewHolder) {
        this.adapter = serverAdapter;
        this.position = i;
        this.holder = serverViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.setSelectedPosition(this.position);
        // The rebind, done on the next layout pass, recolors the rows and loads the newly selected
        // server.
        this.adapter.notifyDataSetChanged();
        if (ServerAdapter.getClickListener(this.adapter) != null) {
            ServerAdapter.ServerItemClickCallback serverItemClickCallback = ServerAdapter.getClickListener(this.adapter);
            Object obj = ServerAdapter.getItems(this.adapter).get(this.position);
            serverItemClickCallback.onItemClick(view, (MediaItem) obj, this.position, this.holder);
        }
    }
}
