package com.elmetor.android;

import android.view.View;

/**
 * Each click configures a new builder with fixed texts and a URL, so nothing carries over between
 * clicks.
 */
final class UpdateClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    UpdateClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        d.c.a.a.c_2 builder = new d.c.a.a.c_2(this.activity);
        builder.a(d.c.a.a.a.b_2.DIALOG);
        builder.a(d.c.a.a.a.c_2.INDEFINITE);
        builder.a(d.c.a.a.a.d_2.JSON);
        builder.g("https://updates.example/app-release/update.json");
        builder.a((Integer) 1);
        builder.e("New Update Available");
        builder.c("Please Update The App To Continue Our Service");
        builder.f("Update Not Available");
        builder.d("No Update Available. Check For Updates Again Later!");
        builder.b("Update Now");
        builder.a((int) R.drawable.ic_system_update_white_24dp);
        builder.b((Boolean) true);
        builder.a((Boolean) false);
        builder.a();
    }
}
