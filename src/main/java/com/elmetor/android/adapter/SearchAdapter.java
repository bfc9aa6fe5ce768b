/*
 * Lists media items for search as rows of subtitles and supports filtering through ContentFilter.
 * The full list stays in allItems, while filteredItems holds what is shown; both begin as the same
 * list, and setFilteredItems swaps in a new one. Each bound row gets two click listeners, one on
 * the row and one on its name, and both open DetailsActivity for the item at that position of the
 * filtered list.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.R;
import com.elmetor.android.model.MediaItem;

import java.util.ArrayList;

public final class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> implements Filterable {
    private final ArrayList<MediaItem> allItems;
    private int selectedPosition;
    private Context context;
    private ArrayList<MediaItem> filteredItems;

    public SearchAdapter(Context context, ArrayList<MediaItem> arrayList) {
        super();
        this.allItems = arrayList;
        this.selectedPosition = -1;
        this.context = context;
        this.filteredItems = this.allItems;
    }

    // Accessor for the unfiltered list, used by the filter.
    public static final ArrayList<MediaItem> getAllItems(SearchAdapter adapter) {
        return adapter.allItems;
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as empty, giving 0 rows.
        ArrayList arrayList = this.filteredItems;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder searchViewHolder, int i) {
        TextView nameView = searchViewHolder.getNameView();
        ArrayList arrayList = this.filteredItems;
        nameView.setText(((MediaItem) arrayList.get(i)).getSubtitle());
        // Both listeners capture i, the row's position in filteredItems at bind time.
        searchViewHolder.itemView.setOnClickListener(new SearchCardClickListener(this, i));
        TextView nameView2 = searchViewHolder.getNameView();
        nameView2.setOnClickListener(new SearchTextClickListener(this, i));
    }

    public final void setFilteredItems(ArrayList<MediaItem> arrayList) {
        // Only the reference changes; RecyclerView redraws once a notify method is called.
        this.filteredItems = arrayList;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.card_search, viewGroup, false);
        return new SearchViewHolder(inflate);
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<MediaItem> getFilteredItems() {
        return this.filteredItems;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new ContentFilter tied to this adapter.
        return new ContentFilter(this);
    }
}
