/*
 * Click handler that holds its DetailsActivity and, on any click, calls reload() on it without
 * looking at which view was tapped.
 */
package com.elmetor.android;

import android.view.View;

final class DetailsButtonClickListener implements View.OnClickListener {
    final DetailsActivity detailsActivity;

    DetailsButtonClickListener(DetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.detailsActivity.reload();
    }
}
