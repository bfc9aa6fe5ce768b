/*
 * Plays the clicked episode and moves the "Running..." mark to it. The steps run in this order:
 * load the episode, save the non-empty key, record the selected row, refresh the previous season's
 * row if needed, redraw this adapter, then store this season's index. The season index is written
 * last because the check and notifyItemChanged before it need the previously stored index to find
 * the season that was playing.
 */
package com.elmetor.android.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.DetailsActivity;
import com.elmetor.android.model.Episode;
import com.elmetor.android.utils.MediaLinks;

final class EpisodeClickListener implements View.OnClickListener {
    final EpisodeAdapter adapter;
    final Episode episode;
    final int position;

    EpisodeClickListener(EpisodeAdapter adapter, Episode episode, int position) {
        this.adapter = adapter;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new DetailsActivity().loadEpisode(this.episode.getFileUrl(), this.episode.getThumbnail(), EpisodeAdapter.getContext(this.adapter), this.episode.getSeasonName() + "E" + this.episode.getNumber());
        // Bind then uses the selected position instead of the first-row rule, provided
        // getSavedKey returns a non-empty value.
        MediaLinks.Companion.setSavedKey(EpisodeAdapter.getContext(this.adapter), "click");
        this.adapter.setSelectedPosition(this.position);
        // A different season was playing before: refresh its entry in the season list
        if (this.adapter.getIndex() != MediaLinks.Companion.getSeasonIndex(EpisodeAdapter.getContext(this.adapter))) {
            RecyclerView.Adapter seasonAdapter = this.adapter.getSeasonAdapter();
            seasonAdapter.notifyItemChanged(MediaLinks.Companion.getSeasonIndex(EpisodeAdapter.getContext(this.adapter)));
        }
        // Redraws every row, so the previously selected row reverts to "Watch Now" and the clicked
        // row shows "Running...".
        this.adapter.notifyDataSetChanged();
        MediaLinks.Companion.setSeasonIndex(EpisodeAdapter.getContext(this.adapter), this.adapter.getIndex());
    }
}
