/*
 * Click handler that asks its DetailsActivity to refresh the player, passing the activity itself
 * and the source URL it reads through the access$getSourceUrl$p accessor.
 */
package com.elmetor.android;

import android.view.View;

final class DetailsRefreshClickListener implements View.OnClickListener {
    final DetailsActivity detailsActivity;

    DetailsRefreshClickListener(DetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        DetailsActivity detailsActivity = this.detailsActivity;
        detailsActivity.refreshPlayer(detailsActivity, DetailsActivity.access$getSourceUrl$p(detailsActivity));
    }
}
