/*
 * Opens the terms screen from settings. The settings screen is not finished, so Back returns to
 * it.
 */
package com.elmetor.android;

import android.content.Intent;
import android.view.View;

final class TermsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    TermsClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.startActivity(new Intent(settingsActivity, TermsActivity.class));
    }
}
