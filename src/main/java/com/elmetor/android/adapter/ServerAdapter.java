/*
 * Shows the servers of a media item as a list of subtitle rows and highlights the selected one.
 * onBindViewHolder colors each row from selectedPosition and, for the selected row, calls
 * loadServer to start that server's stream. It also installs a ServerClickListener that remembers
 * the row. A tap stores the new position, rebinds all rows through notifyDataSetChanged and then
 * forwards the item to the callback registered with setClickListener.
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
import com.elmetor.android.model.MediaItem;

import java.util.ArrayList;

public final class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {
    private ServerItemClickCallback clickListener;
    private ServerViewHolder previousHolder;
    /**
     * Defaults to 0, so row 0 counts as selected and its server is loaded at its first bind.
     */
    private int selectedPosition;
    private final Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    private ArrayList<MediaItem> items = new ArrayList();

    public interface ServerItemClickCallback {
        void onItemClick(View view, MediaItem mediaItem, int i, ServerViewHolder serverViewHolder);
    }

    public final class ServerViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView textView;

        public ServerViewHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.name);
            this.textView = textView;
            CardView cardView = (CardView) view.findViewById(R.id.card_view_home);
            this.cardView = cardView;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        public final CardView getCardView() {
            return this.cardView;
        }
    }

    public ServerAdapter(Context context, ArrayList<MediaItem> arrayList) {
        super();
        this.context = context;
        this.items = arrayList;
    }

    // Accessors used by the click listener.
    public static final ArrayList getItems(ServerAdapter adapter) {
        return adapter.items;
    }

    public static final ServerItemClickCallback getClickListener(ServerAdapter adapter) {
        return adapter.clickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setClickListener(ServerItemClickCallback serverItemClickCallback) {
        this.clickListener = serverItemClickCallback;
    }

    @Override
    public void onBindViewHolder(ServerViewHolder serverViewHolder, int i) {
        Object obj = this.items.get(i);
        MediaItem mediaItem = (MediaItem) obj;
        serverViewHolder.getTextView().setText(mediaItem.getSubtitle());
        // Row 0 is stored in previousHolder; its colorPrimary text is then overwritten below,
        // where each row with a text view gets colorAccent or grey_60.
        if (i == 0) {
            this.previousHolder = serverViewHolder;
            serverViewHolder.getTextView().setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
        }
        // Every bind of the selected row calls loadServer, including the rebind that each tap
        // triggers. For example, tapping row 1 sets selectedPosition to 1 and rebinds the list,
        // and row 1's url, type and subtitle are then passed on with the adapter's context.
        if (this.selectedPosition == i) {
            new DetailsActivity().loadServer(mediaItem.getUrl(), mediaItem.getType(), this.context, mediaItem.getSubtitle());
            TextView textView = serverViewHolder.getTextView();
            if (textView != null) {
                textView.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
            }
        } else {
            TextView textView2 = serverViewHolder.getTextView();
            if (textView2 != null) {
                textView2.setTextColor(this.context.getResources().getColor(R.color.grey_60));
            }
        }
        // The listener captures i at bind time; the rebind after every tap keeps it current.
        serverViewHolder.getCardView().setOnClickListener(new ServerClickListener(this, i, serverViewHolder));
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_server, viewGroup, false);
        return new ServerViewHolder(inflate);
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }
}
