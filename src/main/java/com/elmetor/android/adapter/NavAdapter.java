/*
 * Shows navigation cards, each with an icon and a title, and tracks which one is selected so that
 * card is drawn in red and the rest in white. onBindViewHolder colors each row from
 * selectedPosition, resolves the icon from the card's image name through the companion, and
 * installs a NavItemClickListener that remembers the row's position. A tap stores the new
 * position, rebinds every row through notifyDataSetChanged and then forwards the card to the
 * callback registered with setItemClickListener.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.R;
import com.elmetor.android.model.ImageCard;

import java.util.ArrayList;

public final class NavAdapter extends RecyclerView.Adapter<NavAdapter.NavViewHolder> {
    /**
     * Shared, stateless helper; its private constructor leaves this field as the only instance.
     */
    public static final NavAdapterCompanion companion = new NavAdapterCompanion();
    private NavItemClickCallback itemClickListener;
    private NavViewHolder previousHolder;
    /**
     * Defaults to 0, so the first card shows as selected until a tap changes it.
     */
    private int selectedPosition;
    private final Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    private ArrayList<ImageCard> items = new ArrayList();

    public interface NavItemClickCallback {
        void onItemClick(View view, ImageCard imageCard, int i, NavViewHolder navViewHolder);
    }

    public final class NavViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView imageView;
        private TextView nameView;

        public NavViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.nameView = (TextView) view.findViewById(R.id.name);
            CardView cardView = (CardView) view.findViewById(R.id.card_view_home);
            this.cardView = cardView;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final TextView getTextView() {
            return this.nameView;
        }

        public final CardView getCardView() {
            return this.cardView;
        }
    }

    public static final class NavAdapterCompanion {
        private NavAdapterCompanion() {
        }

        // Resolves a drawable resource id from its name.
        public final int getDrawableId(Context context, String str) {
            // Looks the name up among the drawables of this app's package; getIdentifier returns 0
            // when no drawable has that name.
            return context.getResources().getIdentifier("drawable/" + str, null, context.getPackageName());
        }
    }

    public NavAdapter(Context context, ArrayList<ImageCard> arrayList) {
        super();
        this.context = context;
        this.items = arrayList;
    }

    // Accessors used by the click listener.
    public static final ArrayList getItems(NavAdapter adapter) {
        return adapter.items;
    }

    public static final NavItemClickCallback getItemClickListener(NavAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setItemClickListener(NavItemClickCallback navItemClickCallback) {
        this.itemClickListener = navItemClickCallback;
    }

    @Override
    public void onBindViewHolder(NavViewHolder navViewHolder, int i) {
        Object obj = this.items.get(i);
        ImageCard imageCard = (ImageCard) obj;
        // Row 0 is remembered in previousHolder; its colors are set again by the branch below,
        // which assigns all three colors on every bind.
        if (i == 0) {
            this.previousHolder = navViewHolder;
            navViewHolder.getCardView().setCardBackgroundColor(this.context.getResources().getColor(R.color.black));
            navViewHolder.getTextView().setTextColor(this.context.getResources().getColor(R.color.red_));
            navViewHolder.getImageView().setColorFilter(this.context.getResources().getColor(R.color.red_));
        }
        // Example: after a tap on row 2, selectedPosition is 2, so row 2 gets red text and a red
        // icon and every other row gets white, all on black.
        if (this.selectedPosition == i) {
            navViewHolder.getCardView().setCardBackgroundColor(this.context.getResources().getColor(R.color.black));
            navViewHolder.getTextView().setTextColor(this.context.getResources().getColor(R.color.red_));
            navViewHolder.getImageView().setColorFilter(this.context.getResources().getColor(R.color.red_));
        } else {
            navViewHolder.getCardView().setCardBackgroundColor(this.context.getResources().getColor(R.color.black));
            navViewHolder.getTextView().setTextColor(this.context.getResources().getColor(R.color.white));
            navViewHolder.getImageView().setColorFilter(this.context.getResources().getColor(R.color.white));
        }
        navViewHolder.getTextView().setText(imageCard.getTitle());
        navViewHolder.getImageView().setImageResource(companion.getDrawableId(this.context, imageCard.getImage()));
        // The listener captures i at bind time; because a tap rebinds every row, the captured
        // positions stay current.
        navViewHolder.getCardView().setOnClickListener(new NavItemClickListener(this, i, navViewHolder));
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_nav_view, viewGroup, false);
        return new NavViewHolder(inflate);
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }
}
