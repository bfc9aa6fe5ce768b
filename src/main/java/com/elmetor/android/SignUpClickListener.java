/*
 * Same flow as sign-in with an added name field: the trimmed e-mail is validated and an error is
 * shown if it is invalid. Otherwise a sign-up URL is built and passed to SignUpActivity.signUp.
 */
package com.elmetor.android;

import android.net.Uri;
import android.view.View;

import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.MessageHelper;

/**
 * Sign-up button. Nothing is sent unless the e-mail is valid.
 */
final class SignUpClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    SignUpClickListener(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    @Override
    public final void onClick(View view) {
        String name = SignUpActivity.getNameInput(activity).getText().toString().trim();
        String email = SignUpActivity.getEmailInput(activity).getText().toString().trim();
        // Name and e-mail are trimmed; the password is taken exactly as typed.
        String password = SignUpActivity.getPasswordInput(activity).getText().toString();
        if (!activity.isValidEmail(email)) {
            new MessageHelper(activity).showError("Please enter a valid email");
        } else {
            // Each value goes through Uri.encode so reserved characters stay inside their
            // parameter.
            String url = new ApiUrls().getSignUpUrl() + "&&name=" + Uri.encode(name) + "&&email=" + Uri.encode(email) + "&&password=" + Uri.encode(password);
            SignUpActivity.signUp(activity, url);
        }
    }
}
