package com.elmetor.android;

import android.view.View;

/**
 * Click on the settings donate row: shows the donation dialog.
 */
final class DonateClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    /**
     * Holds the settings screen, which is the context each new donation dialog is built on.
     */
    DonateClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        new DonationDialog(this.activity).show();
    }
}
