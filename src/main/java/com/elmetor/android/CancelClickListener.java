package com.elmetor.android;

import android.content.DialogInterface;

/**
 * "Cancel" button of a confirmation dialog: closes the dialog and nothing else.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // cancel() also runs any cancel listener set on the dialog before it is dismissed.
        dialogInterface.cancel();
    }
}
