/*
 * Failure callback of the sign-up request: it cancels the progress dialog held by SignUpActivity,
 * then shows the error_toast string through MessageHelper without reading the VolleyError.
 */
package com.elmetor.android;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elmetor.android.utils.MessageHelper;

final class SignUpErrorListener implements Response.ErrorListener {
    final SignUpActivity activity;

    SignUpErrorListener(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressDialog dialog = SignUpActivity.getProgressDialog(activity);
        dialog.cancel();
        new MessageHelper(activity).showError(activity.getString(R.string.error_toast));
    }
}
