/*
 * Stores the switch state as the boolean "status" in the private "push" preferences, the same file
 * that holds the "dark" flag. Unlike the dark-mode switch, it restarts nothing. apply updates
 * memory at once and writes to disk in the background.
 */
package com.elmetor.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class PushStatusListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    PushStatusListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor edit;
        if (isChecked) {
            edit = this.activity.getSharedPreferences("push", Context.MODE_PRIVATE).edit();
            edit.putBoolean("status", true);
        } else {
            edit = this.activity.getSharedPreferences("push", Context.MODE_PRIVATE).edit();
            edit.putBoolean("status", false);
        }
        edit.apply();
    }
}
