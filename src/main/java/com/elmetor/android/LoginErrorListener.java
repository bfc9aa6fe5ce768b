/*
 * Handles a failed login request. It cancels the progress dialog opened for the request and shows
 * the generic error_toast text rather than any text from the server.
 */
package com.elmetor.android;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elmetor.android.utils.MessageHelper;

final class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressDialog dialog = LoginActivity.access$getProgressDialog$p(activity);
        dialog.cancel();
        new MessageHelper(activity).showError(activity.getString(R.string.error_toast));
    }
}
