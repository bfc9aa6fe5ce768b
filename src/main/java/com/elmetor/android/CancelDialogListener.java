/*
 * Cancels the details screen's alert dialog when a view is clicked. It reads that dialog from the
 * activity through a static accessor.
 */
package com.elmetor.android;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogListener
implements View.OnClickListener {
    CancelDialogListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = DetailsActivity.getDialog(this.activity);
        alertDialog.cancel();
    }

    final DetailsActivity activity;
}
