/*
 * Checks for an app update on demand through the AppUpdater library. It reads update data as JSON
 * from the address ApiUrls gives and shows the result in a dialog with fixed titles, texts, button
 * label and icon.
 */
package com.elmetor.android;

import android.view.View;

import com.elmetor.android.utils.ApiUrls;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.Duration;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

final class UpdateClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    UpdateClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdater builder = new AppUpdater(this.activity);
        builder.setDisplay(Display.DIALOG);
        builder.setDuration(Duration.INDEFINITE);
        builder.setUpdateFrom(UpdateFrom.JSON);
        builder.setUpdateJSON(new ApiUrls().getUpdateUrl());
        // showEvery(1) shows the dialog on every check rather than skipping some.
        builder.showEvery((Integer) 1);
        builder.setTitleOnUpdateAvailable("New Update Available");
        builder.setContentOnUpdateAvailable("Please Update The App To Continue Our Service");
        builder.setTitleOnUpdateNotAvailable("Update Not Available");
        builder.setContentOnUpdateNotAvailable("No Update Available. Check For Updates Again Later!");
        builder.setButtonUpdate("Update Now");
        builder.setIcon((int) R.drawable.ic_system_update_white_24dp);
        // With showAppUpdated true, a dialog appears even when no update exists, and that dialog
        // uses the not-available title and text. setCancelable false means the user must respond
        // to the dialog instead of dismissing it.
        builder.showAppUpdated((Boolean) true);
        builder.setCancelable((Boolean) false);
        builder.start();
    }
}
