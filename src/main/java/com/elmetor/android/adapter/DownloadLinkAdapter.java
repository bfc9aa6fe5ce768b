/*
 * Binds each MediaItem's subtitle into a card_server card; nothing else on the card changes per
 * row. Clicks go to a DownloadLinkClickListener made with this adapter and the row's item. That
 * listener can reach the constructor's callback only through the static accessor, because the
 * field is private.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.DownloadCallback;
import com.elmetor.android.R;
import com.elmetor.android.model.MediaItem;

import java.util.ArrayList;

/**
 * List of server names. Each card gets its own click listener holding the item, and the callback
 * given to the constructor is reachable through getDownloadCallback.
 */
public final class DownloadLinkAdapter extends RecyclerView.Adapter<DownloadLinkAdapter.ServerViewHolder> {

    private ArrayList<MediaItem> items;
    private final Context context;
    /**
     * Set once in the constructor and never replaced.
     */
    private DownloadCallback downloadCallback;

    public DownloadLinkAdapter(Context ctx, ArrayList<MediaItem> items, DownloadCallback downloadCallback) {
        this.context = ctx;
        this.items = new ArrayList<>();
        // The caller's list itself is kept, so getItemCount and binding read that list.
        this.items = items;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        Object obj = this.items.get(position);
        final MediaItem item = (MediaItem) obj;
        holder.getName().setText(item.getSubtitle());
        // Rewired on every bind, so a recycled holder's card always refers to the item now shown.
        holder.getCardView().setOnClickListener(new DownloadLinkClickListener(this, item));
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_server, parent, false);
        return new ServerViewHolder(v);
    }

    public final class ServerViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private CardView cardView;

        public ServerViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.name);
            this.name = (TextView) findViewById;
            // The click target is the card with id card_view_home, not the whole row view.
            View findViewById2 = v.findViewById(R.id.card_view_home);
            this.cardView = (CardView) findViewById2;
        }

        public final TextView getName() {
            return this.name;
        }

        public final CardView getCardView() {
            return this.cardView;
        }
    }

    /**
     * Static so the listener class in this package can get the callback without a public instance
     * getter.
     */
    public static final DownloadCallback getDownloadCallback(DownloadLinkAdapter adapter) {
        return adapter.downloadCallback;
    }
}
