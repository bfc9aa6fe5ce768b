/*
 * Holds a search row's view and the name TextView found in it once, so binding can set the text
 * and its click listener directly.
 */
package com.elmetor.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.R;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
    private TextView nameView;

    public SearchViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.name);
    }

    public final TextView getNameView() {
        return this.nameView;
    }
}
