/*
 * Button handler for the donation prompt: it closes the dialog, then shows a fixed success note
 * through the activity held by the owning DonationDialog.
 */
package com.elmetor.android;

import android.content.DialogInterface;

import com.elmetor.android.utils.MessageHelper;

final class DonationClickListener implements DialogInterface.OnClickListener {
    final DonationDialog owner;

    DonationClickListener(DonationDialog donationDialog) {
        this.owner = donationDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        new MessageHelper(this.owner.activity).showSuccess("Please Consider Donating In Near Future.");
    }
}
