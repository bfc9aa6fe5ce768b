package com.elmetor.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click on the settings channel row: opens the channel link in whatever app handles it.
 */
final class TelegramClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    TelegramClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    /**
     * If no installed app handles ACTION_VIEW for the link, startActivity throws
     * ActivityNotFoundException.
     */
    @Override
    public final void onClick(View view) {
        // Placeholder channel address.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example")));
    }
}
