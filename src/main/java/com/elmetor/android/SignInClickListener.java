/*
 * Reads LoginActivity's form and checks the trimmed e-mail with isValidEmail. It then either shows
 * an error or hands a login URL carrying both fields to LoginActivity's login method.
 */
package com.elmetor.android;

import android.net.Uri;
import android.view.View;

import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.MessageHelper;

/**
 * Sign-in button. Nothing is sent unless the e-mail is valid.
 */
final class SignInClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SignInClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        String email = LoginActivity.access$getEmailInput$p(activity).getText().toString().trim();
        // Only the e-mail is trimmed; spaces in the password are kept.
        String password = LoginActivity.access$getPasswordInput$p(activity).getText().toString();
        if (!activity.isValidEmail(email)) {
            new MessageHelper(activity).showError("Please enter a valid email");
        } else {
            // Uri.encode keeps characters such as & inside their own parameter.
            String url = new ApiUrls().getLoginUrl() + "&&email=" + Uri.encode(email) + "&&password=" + Uri.encode(password);
            LoginActivity.access$login(activity, url);
        }
    }
}
