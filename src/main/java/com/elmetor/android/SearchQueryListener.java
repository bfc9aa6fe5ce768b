package com.elmetor.android;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * Query listener of the toolbar search. Typing filters MainActivity's suggestion list and shows it
 * while the text is not empty; submitting opens SearchActivity with the query as "q".
 */
final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    SearchQueryListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Returning true marks the submit as handled, so SearchView takes no default action of its
     * own.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(this.activity, SearchActivity.class);
        intent.putExtra("q", query);
        this.activity.startActivity(intent);
        return true;
    }

    /**
     * The filter runs even for empty text. Visibility depends only on whether the text is empty,
     * not on how many suggestions match.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        this.activity.getSearchAdapter().getFilter().filter(newText);
        if (newText.isEmpty()) {
            this.activity.getSearchRecyclerView().setVisibility(View.GONE);
        } else {
            this.activity.getSearchRecyclerView().setVisibility(View.VISIBLE);
        }
        return true;
    }
}
