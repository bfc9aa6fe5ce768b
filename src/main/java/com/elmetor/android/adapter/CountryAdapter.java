/*
 * Shows each MediaItem's subtitle on a colored card. Each bind takes the next of six background
 * colors, so a card's color follows the order of binds, not its position in the list. Scrolling a
 * card back into view can therefore change its color. A click on a card goes to a
 * CountryClickListener, which reads this adapter's context and type through the static accessors
 * to open the item.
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

public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    private ArrayList<MediaItem> items;
    /**
     * Index into the color table for the next bind. It starts at 0 and is kept in 0..5 by
     * nextColor.
     */
    private int nextColorIndex;
    private final Context context;
    private final String type;

    public CountryAdapter(final Context ctx, ArrayList<MediaItem> items, String type) {
        this.context = ctx;
        this.type = type;
        this.items = new ArrayList<>();
        // The caller's list itself is stored; the empty list made on the line above is discarded.
        this.items = items;
    }

    // Cycles through the card background colors
    private final int nextColor() {
        int[] colors = {R.color.red_400, R.color.blue_400, R.color.indigo_400, R.color.orange_400, R.color.light_green_400, R.color.blue_grey_400};
        // 6 is the length of colors. After index 5 (blue_grey_400) the index becomes 6, so the
        // next call resets it and returns red_400 again.
        if (this.nextColorIndex >= 6) {
            this.nextColorIndex = 0;
        }
        int index = this.nextColorIndex;
        int color = colors[index];
        this.nextColorIndex = index + 1;
        // Returns a color resource id, not a color value; onBindViewHolder resolves it with
        // getColor.
        return color;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        Object obj = this.items.get(position);
        final MediaItem item = (MediaItem) obj;
        holder.getName().setText(item.getSubtitle());
        holder.getCardView().setCardBackgroundColor(this.context.getResources().getColor(nextColor()));
        // A new listener is made on every bind, so a recycled card always opens the item it
        // currently shows.
        holder.getCardView().setOnClickListener(new CountryClickListener(this, item));
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_country, parent, false);
        return new CountryViewHolder(v);
    }

    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private final CardView cardView;

        public CountryViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.name);
            this.name = (TextView) findViewById;
            View findViewById2 = v.findViewById(R.id.lyt_parent);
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
     * Static accessors let CountryClickListener, in the same package, read the private context and
     * type.
     */
    public static final Context getContext(CountryAdapter adapter) {
        return adapter.context;
    }

    public static final String getType(CountryAdapter adapter) {
        return adapter.type;
    }
}
