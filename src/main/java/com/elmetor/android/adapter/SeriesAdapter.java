/*
 * Shows MediaItems as image cards. Each card gets the subtitle as its name, a kind label taken
 * from the title, and the thumbnail loaded by Picasso. A click anywhere on lyt_parent goes to a
 * GridItemClickListener. That listener calls the openDetail callback with the item's title and
 * video id, so the receiver gets the raw kind string, not the label shown.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.R;
import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.GridViewHolder> {

    private ArrayList<MediaItem> items;
    private final Context context;
    /**
     * The receiver for card clicks; GridItemClickListener fetches it through getOpenDetail.
     */
    private ItemClickListener openDetail;

    public SeriesAdapter(Context ctx, ArrayList<MediaItem> items, ItemClickListener openDetail) {
        this.context = ctx;
        this.items = new ArrayList<>();
        // The caller's list itself is stored; the new empty list above is replaced at once.
        this.items = items;
        this.openDetail = openDetail;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        Object obj = this.items.get(position);
        final MediaItem mediaItem = (MediaItem) obj;
        holder.getName().setText(mediaItem.getSubtitle());
        // getTitle carries the item kind here. "movie" shows "Movie", "tvseries" shows "Series",
        // and any other title, such as "anime", is shown unchanged.
        if (mediaItem.getTitle().equals("movie")) {
            holder.getVidType().setText("Movie");
        } else {
            if (mediaItem.getTitle().equals("tvseries")) {
                holder.getVidType().setText("Series");
            } else {
                holder.getVidType().setText(mediaItem.getTitle());
            }
        }
        // A load is started on every bind, so a recycled ImageView is pointed at the thumbnail of
        // the item it now shows.
        Picasso.get().load(mediaItem.getThumbnail()).into(holder.getImage());
        holder.getLytParent().setOnClickListener(new GridItemClickListener(this, mediaItem));
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image_albums, parent, false);
        return new GridViewHolder(v);
    }

    public final class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView vidType;
        /**
         * Kept as a plain View because the holder only attaches the click listener to it.
         */
        private View lytParent;

        public GridViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.image);
            this.image = (ImageView) findViewById;
            View findViewById2 = v.findViewById(R.id.name);
            this.name = (TextView) findViewById2;
            View findViewById3 = v.findViewById(R.id.vidtype);
            this.vidType = (TextView) findViewById3;
            View findViewById4 = v.findViewById(R.id.lyt_parent);
            this.lytParent = findViewById4;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getName() {
            return this.name;
        }

        public final TextView getVidType() {
            return this.vidType;
        }

        public final View getLytParent() {
            return this.lytParent;
        }
    }

    /**
     * Public so GridItemClickListener can reach the callback on click.
     */
    public final ItemClickListener getOpenDetail() {
        return this.openDetail;
    }
}
