/*
 * Shows a second list of media servers as subtitle rows from card_servertwo and highlights the
 * selected row. onBindViewHolder colors each row from selectedPosition and installs a
 * ServerTwoClickListener holding that row's position; unlike a bind in ServerAdapter, it starts no
 * loading. A tap stores the new position, rebinds every row through notifyDataSetChanged, and then
 * passes the item to the callback set with setClickListener.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.R;
import com.elmetor.android.model.MediaItem;

import java.util.ArrayList;

public final class ServerTwoAdapter extends RecyclerView.Adapter<ServerTwoAdapter.ServerTwoViewHolder> {
    private ServerTwoItemClickCallback clickListener;
    private ServerTwoViewHolder previousHolder;
    /**
     * Defaults to 0, so the first row shows in colorAccent until a tap.
     */
    private int selectedPosition;
    private final Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    private ArrayList<MediaItem> items = new ArrayList();

    public interface ServerTwoItemClickCallback {
        void onItemClick(View view, MediaItem mediaItem, int i, ServerTwoViewHolder serverTwoViewHolder);
    }

    public final class ServerTwoViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView textView;

        /**
         * Views are found once per holder, so binding can reuse them.
         */
        public ServerTwoViewHolder(View view) {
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

    public ServerTwoAdapter(Context context, ArrayList<MediaItem> arrayList) {
        super();
        this.context = context;
        this.items = arrayList;
    }

    // Accessors used by the click listener.
    public static final ArrayList getItems(ServerTwoAdapter adapter) {
        return adapter.items;
    }

    public static final ServerTwoItemClickCallback getClickListener(ServerTwoAdapter adapter) {
        return adapter.clickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setClickListener(ServerTwoItemClickCallback serverTwoItemClickCallback) {
        this.clickListener = serverTwoItemClickCallback;
    }

    @Override
    public void onBindViewHolder(ServerTwoViewHolder serverTwoViewHolder, int i) {
        Object obj = this.items.get(i);
        MediaItem mediaItem = (MediaItem) obj;
        serverTwoViewHolder.getTextView().setText(mediaItem.getSubtitle());
        // Row 0 is stored in previousHolder; its colorPrimary text is overwritten just below,
        // since both branches set the color whenever the text view exists.
        if (i == 0) {
            this.previousHolder = serverTwoViewHolder;
            serverTwoViewHolder.getTextView().setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
        }
        // Example: with selectedPosition 3, row 3 is drawn in colorAccent and rows 0, 1, 2 and 4
        // in grey_60.
        if (this.selectedPosition == i) {
            TextView textView = serverTwoViewHolder.getTextView();
            if (textView != null) {
                textView.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
            }
        } else {
            TextView textView2 = serverTwoViewHolder.getTextView();
            if (textView2 != null) {
                textView2.setTextColor(this.context.getResources().getColor(R.color.grey_60));
            }
        }
        // The listener captures i at bind time; the rebind after each tap keeps it current.
        serverTwoViewHolder.getCardView().setOnClickListener(new ServerTwoClickListener(this, i, serverTwoViewHolder));
    }

    @Override
    public ServerTwoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_servertwo, viewGroup, false);
        return new ServerTwoViewHolder(inflate);
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }
}
