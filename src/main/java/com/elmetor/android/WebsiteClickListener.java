/*
 * Click handler in the settings screen that opens WebsiteActivity with an explicit intent carrying
 * no extras.
 */
package com.elmetor.android;

import android.content.Intent;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {
    /**
     * Serves as both the intent's context and the caller of startActivity.
     */
    final SettingsActivity activity;

    WebsiteClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        // Opens WebsiteActivity on top; Back returns to the settings.
        settingsActivity.startActivity(new Intent(settingsActivity, WebsiteActivity.class));
    }
}
