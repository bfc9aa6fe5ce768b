/*
 * Saves the switch state as the boolean "dark" in the private "push" preferences, then starts the
 * splash screen and finishes the settings screen.
 */
package com.elmetor.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class DarkModeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    DarkModeListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor edit;
        if (isChecked) {
            edit = this.activity.getSharedPreferences("push", Context.MODE_PRIVATE).edit();
            edit.putBoolean("dark", true);
        } else {
            edit = this.activity.getSharedPreferences("push", Context.MODE_PRIVATE).edit();
            edit.putBoolean("dark", false);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the splash screen started next already sees the new value.
        edit.apply();
        this.activity.startActivity(new Intent(this.activity, SplashscreenActivity.class));
        this.activity.finish();
    }
}
