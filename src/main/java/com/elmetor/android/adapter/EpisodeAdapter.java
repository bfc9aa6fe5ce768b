/*
 * Lists one season's episodes and marks at most one row "Running...", while the other rows read
 * "Watch Now". A running row also hands its episode to DetailsActivity.loadEpisode unless that
 * file is already the source. Which row runs depends on state shared through MediaLinks. While the
 * saved key is empty, it is row 0 of the season at index 0. Otherwise it is the row at
 * selectedPosition, but only in the adapter whose index equals the stored season index.
 * EpisodeClickListener updates the key, selectedPosition and season index, then refreshes this
 * adapter and the SeasonAdapter.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.DetailsActivity;
import com.elmetor.android.R;
import com.elmetor.android.model.Episode;
import com.elmetor.android.utils.MediaLinks;

import java.util.ArrayList;
import java.util.Objects;

public final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
    private final Context context;
    /**
     * This season's place in the season list. It is compared with MediaLinks' stored season index
     * to decide whether this adapter may show a running row.
     */
    private int index;
    private ArrayList<Episode> items;
    private SeasonAdapter seasonAdapter;
    /**
     * Defaults to 0. Once the saved key is set, row 0 of the stored season runs until a click
     * changes this value.
     */
    private int selectedPosition;

    private final EpisodeAdapter.EpisodeViewHolder[] holders = new EpisodeAdapter.EpisodeViewHolder[0];

    /**
     * items may hold several seasons. Only entries whose getSeasonName() equals name are kept, and null
     * matches null. index is this season's place in the season list.
     */
    public EpisodeAdapter(Context ctx, ArrayList<Episode> items, String name, int index, SeasonAdapter seasonAdapter) {
        this.context = ctx;
        this.items = new ArrayList<>();
        this.index = -1;
        // Keep only the episodes whose title matches the given name
        ArrayList season = new ArrayList();
        // The filter keeps input order and leaves the caller's list untouched. Season names A, B,
        // A with name A give two rows, in that order.
        int i = 0;
        int size = items.size();
        while (i < size) {
            if (Objects.equals(items.get(i).getSeasonName(), name)) {
                season.add(items.get(i));
            }
            i++;
        }
        this.items = season;
        this.index = index;
        this.seasonAdapter = seasonAdapter;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        Object obj = this.items.get(position);
        final Episode episode = (Episode) obj;
        TextView name = holder.getName();
        StringBuilder sb = new StringBuilder();
        sb.append("Episode : ");
        // The shown episode number comes from getNumber().
        sb.append(episode.getNumber());

        name.setText(sb.toString());

        // Read again on every bind, so a key saved by a click changes how all later binds choose
        // the running row.
        String code = MediaLinks.Companion.getSavedKey(context);
        // getSavedKey must not return null. While it is empty, the first row of season index 0
        // is marked running and loaded, and every other row reads "Watch Now".
        if (code.equals("")) {
            if (this.index == 0 && position == 0) {
                TextView name2 = holder.getName();
                if (name2 != null) {
                    name2.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
                }
                TextView statusView = holder.getRunningStatus();
                if (statusView != null) {
                    statusView.setTextColor(this.context.getResources().getColor(R.color.white));
                }
                holder.getRunningStatus().setText("Running...");
                // Loads the episode unless it is already the player's source, so a rebind or
                // scrolling the row back into view does not restart it. The name joins title, "E"
                // and getNumber(), e.g. "2" and "5" give "2E5".
                if (!DetailsActivity.Companion.getSourceUrl().equals(episode.getFileUrl())) {
                    new DetailsActivity().loadEpisode(episode.getFileUrl(), episode.getThumbnail(), this.context, episode.getSeasonName() + "E" + episode.getNumber());
                }
            } else {
                TextView name3 = holder.getName();
                if (name3 != null) {
                    name3.setTextColor(this.context.getResources().getColor(R.color.grey_60));
                }
                TextView statusView = holder.getRunningStatus();
                if (statusView != null) {
                    statusView.setTextColor(this.context.getResources().getColor(R.color.grey_60));
                }
                holder.getRunningStatus().setText("Watch Now");
            }
        } else if (this.selectedPosition != position) {
            TextView name4 = holder.getName();
            if (name4 != null) {
                name4.setTextColor(this.context.getResources().getColor(R.color.grey_60));
            }
            TextView statusView = holder.getRunningStatus();
            if (statusView != null) {
                statusView.setTextColor(this.context.getResources().getColor(R.color.grey_60));
            }
            holder.getRunningStatus().setText("Watch Now");
        } else if (this.index != MediaLinks.Companion.getSeasonIndex(this.context)) {
            TextView name5 = holder.getName();
            if (name5 != null) {
                name5.setTextColor(this.context.getResources().getColor(R.color.grey_60));
            }
            TextView statusView = holder.getRunningStatus();
            if (statusView != null) {
                statusView.setTextColor(this.context.getResources().getColor(R.color.grey_60));
            }
            holder.getRunningStatus().setText("Watch Now");
        } else {
            TextView name6 = holder.getName();
            if (name6 != null) {
                name6.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
            }
            TextView statusView = holder.getRunningStatus();
            if (statusView != null) {
                statusView.setTextColor(this.context.getResources().getColor(R.color.white));
            }
            holder.getRunningStatus().setText("Running...");
            // As in the first branch, a bind loads the episode only if it is not already playing.
            if (!DetailsActivity.Companion.getSourceUrl().equals(episode.getFileUrl())) {
                new DetailsActivity().loadEpisode(episode.getFileUrl(), episode.getThumbnail(), this.context, episode.getSeasonName() + "E" + episode.getNumber());
            }
        }

        // The listener keeps the position from this bind and passes it to setSelectedPosition on
        // click.
        holder.getCardView().setOnClickListener(new EpisodeClickListener(this, episode, position));
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // card_director_name must provide the ids name, card_view_home and running_status that the
        // holder looks up.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_director_name, parent, false);
        return new EpisodeAdapter.EpisodeViewHolder(v);
    }

    public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private CardView cardView;
        private TextView runningStatus;


        public EpisodeViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.name);
            this.name = (TextView) findViewById;
            View findViewById2 = v.findViewById(R.id.card_view_home);
            this.cardView = (CardView) findViewById2;
            View findViewById3 = v.findViewById(R.id.running_status);
            this.runningStatus = (TextView) findViewById3;
        }

        public final TextView getName() {
            return this.name;
        }

        public final CardView getCardView() {
            return this.cardView;
        }

        public final TextView getRunningStatus() {
            return this.runningStatus;
        }
    }

    /**
     * Static accessor so EpisodeClickListener can read the private context.
     */
    public static final Context getContext(EpisodeAdapter adapter) {
        return adapter.context;
    }

    public final SeasonAdapter getSeasonAdapter() {
        return this.seasonAdapter;
    }

    /**
     * Only stores the value. The caller must notify the adapter for the rows to be redrawn, as
     * EpisodeClickListener does.
     */
    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    public final int getIndex() {
        return this.index;
    }
}
