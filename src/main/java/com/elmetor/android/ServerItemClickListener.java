/*
 * Responds to a tap on a server row in DetailsActivity by loading that server's stream, swapping
 * in its episodes, showing the episodes button when there are any and coloring the tapped row.
 */
package com.elmetor.android;

import android.view.View;
import android.widget.ImageView;

import com.elmetor.android.adapter.ServerAdapter;
import com.elmetor.android.model.MediaItem;

public final class ServerItemClickListener implements ServerAdapter.ServerItemClickCallback {
    final DetailsActivity activity;

    ServerItemClickListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public void onItemClick(View view, MediaItem obj, int pos, ServerAdapter.ServerViewHolder holder) {
        this.activity.loadServer(obj.getUrl(), obj.getType(), this.activity, obj.getSubtitle());
        // Clearing before addAll keeps episodes of a previously tapped server from mixing with the
        // new ones.
        DetailsActivity.getEpisodeList(this.activity).clear();
        DetailsActivity.getEpisodeList(this.activity).addAll(obj.getEpisodes());
        // The button is only made visible here, never hidden.
        if (!(DetailsActivity.getEpisodeList(this.activity).size() == 0)) {
            ImageView episodesView = DetailsActivity.Companion.getEpisodesView();
            episodesView.setVisibility(View.VISIBLE);
        }
        holder.getTextView().setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }
}
