package com.elmetor.android;

import android.content.DialogInterface;

/**
 * "YES" button of MainActivity's exit dialog: closes the main screen.
 */
final class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so any button wired to this listener closes the screen.
        this.activity.finish();
    }
}
