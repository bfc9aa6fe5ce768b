/*
 * Starts PassResetActivity with an explicit intent from the held LoginActivity; no finish call
 * follows, so the login screen stays beneath it.
 */
package com.elmetor.android;

import android.content.Intent;
import android.view.View;

/**
 * "Reset password" link of the login screen.
 */
final class ResetPassClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPassClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PassResetActivity.class));
    }
}
