/*
 * Cancels the details screen's dialog when its cancel button is tapped; if the activity holds no
 * dialog, the click throws a NullPointerException.
 */
package com.elmetor.android;

import android.app.AlertDialog;
import android.view.View;

final class DetailsCancelClickListener implements View.OnClickListener {
    final DetailsActivity activity;

    DetailsCancelClickListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = DetailsActivity.getDialog(this.activity);
        if (dialog != null) {
            dialog.cancel();
        } else {
            throw null;
        }
    }
}
