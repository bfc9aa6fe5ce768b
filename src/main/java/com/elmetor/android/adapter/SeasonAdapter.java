/*
 * The row count follows seasonNames only. The episodes list is never indexed here and is handed
 * whole to every EpisodeAdapter, along with the row's name, its position and this adapter.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.R;
import com.elmetor.android.model.Episode;

import java.util.ArrayList;

/**
 * List of the seasons of a series. Each row shows the season name above a horizontal list of its
 * episodes; the episodes of all seasons are passed in one list, and each EpisodeAdapter keeps the
 * ones of its season.
 */
public final class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder> {
    private final Context context;
    private final ArrayList<Episode> episodes;
    private final ArrayList<String> seasonNames;

    public SeasonAdapter(Context context, ArrayList<Episode> episodes, ArrayList<String> seasonNames) {
        this.context = context;
        this.episodes = episodes;
        this.seasonNames = seasonNames;
    }

    @Override
    public int getItemCount() {
        return this.seasonNames.size();
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_season, parent, false);
        return new SeasonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SeasonViewHolder holder, int position) {
        String seasonName = this.seasonNames.get(position);
        holder.getName().setText(seasonName);
        // A new EpisodeAdapter is made on every bind, so a recycled row never keeps the previous
        // season's adapter; for example, binding position 2 passes seasonNames.get(2) and 2.
        holder.getRecyclerView().setAdapter(new EpisodeAdapter(this.context, this.episodes, seasonName, position, this));
    }

    public final class SeasonViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final RecyclerView recyclerView;

        public SeasonViewHolder(View v) {
            super(v);
            this.name = (TextView) v.findViewById(R.id.season_name);
            this.recyclerView = (RecyclerView) v.findViewById(R.id.episode_recycler);
            // The layout manager is set once, when the holder is created, because the holder and
            // its inner list are reused across binds; episodes scroll sideways inside the vertical
            // season list.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Turning nested scrolling off keeps the inner episode list out of the outer list's
            // nested-scroll handling.
            this.recyclerView.setNestedScrollingEnabled(false);
        }

        public final TextView getName() {
            return this.name;
        }

        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }
    }
}
