/*
 * Reacts to a tap on a dialog button by marking the user as logged out and opening MainActivity,
 * using the activity held by the NavItemClickHandler passed in.
 */
package com.elmetor.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final NavItemClickHandler listener;

    LogoutClickListener(NavItemClickHandler navItemClickHandler) {
        this.listener = navItemClickHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor edit = this.listener.activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        edit.putBoolean("status", false);
        // apply() writes to disk in the background, but the in-memory value is already false when
        // MainActivity starts.
        edit.apply();
        Intent intent = new Intent(this.listener.activity, MainActivity.class);
        this.listener.activity.startActivity(intent);
    }
}
