/*
 * Reads the trimmed e-mail and checks it with PassResetActivity.isValidEmail. On failure it shows
 * an error; otherwise it passes the reset url and an encoded e-mail parameter to resetPassword.
 */
package com.elmetor.android;

import android.net.Uri;
import android.view.View;

import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.MessageHelper;

/**
 * Reset button. Nothing is sent unless the e-mail is valid.
 */
final class PassResetClickListener implements View.OnClickListener {
    final PassResetActivity activity;

    PassResetClickListener(PassResetActivity passResetActivity) {
        activity = passResetActivity;
    }

    @Override
    public final void onClick(View view) {
        String email = PassResetActivity.access$getEmailInput$p(activity).getText().toString().trim();
        if (!activity.isValidEmail(email)) {
            new MessageHelper(activity).showError("Please enter a valid email");
        } else {
            PassResetActivity.access$resetPassword(activity, new ApiUrls().getPassResetUrl(), "&&email=" + Uri.encode(email));
        }
    }
}
