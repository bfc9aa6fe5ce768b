/*
 * Handles a tap on a navigation card by selecting its position in the NavAdapter and redrawing all
 * rows. It then passes the card, position and holder to the adapter's callback when one is set.
 */
package com.elmetor.android.adapter;

import android.view.View;

import com.elmetor.android.model.ImageCard;

final class NavItemClickListener implements View.OnClickListener {
    final NavAdapter adapter;
    final int position;
    final NavAdapter.NavViewHolder holder;

    NavItemClickListener(NavAdapter navAdapter, int i, NavAdapter.NavViewHolder navViewHolder) {
        this.adapter = navAdapter;
        this.position = i;
        this.holder = navViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.setSelectedPosition(this.position);
        // Rebinding every row moves the red highlight from the old card to the tapped one.
        this.adapter.notifyDataSetChanged();
        if (NavAdapter.getItemClickListener(this.adapter) != null) {
            NavAdapter.NavItemClickCallback navItemClickCallback = NavAdapter.getItemClickListener(this.adapter);
            Object obj = NavAdapter.getItems(this.adapter).get(this.position);
            navItemClickCallback.onItemClick(view, (ImageCard) obj, this.position, this.holder);
        }
    }
}
