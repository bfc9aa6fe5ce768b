package com.elmetor.android;

import androidx.appcompat.app.AlertDialog;

/**
 * The donation request dialog of SettingsActivity. Its "Later" button is DonationClickListener,
 * which reads the activity from here.
 */
final class DonationDialog {
    final SettingsActivity activity;

    DonationDialog(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    final void show() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
        dialogBuilder.setTitle("Donate");
        dialogBuilder.setMessage("If you like this app, please consider supporting it with a donation.");
        // This is the only button, so the dialog offers no donate action of its own. The listener
        // gets this wrapper, not the built dialog.
        dialogBuilder.setNegativeButton("Later", new DonationClickListener(this));
        dialogBuilder.create().show();
    }
}
