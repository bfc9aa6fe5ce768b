/*
 * Opens SignUpActivity when the sign-up link is tapped; the login screen is not finished, so it
 * stays behind it in the back stack.
 */
package com.elmetor.android;

import android.content.Intent;
import android.view.View;

/**
 * "Sign up" link of the login screen.
 */
final class LoginSignUpClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSignUpClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, SignUpActivity.class));
    }
}
