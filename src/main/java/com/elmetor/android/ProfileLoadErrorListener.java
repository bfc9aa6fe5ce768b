/*
 * Handles a failed profile request by cancelling the activity's progress dialog and showing a long
 * error toast; if the dialog is null, it throws a NullPointerException instead and no toast
 * appears.
 */
package com.elmetor.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

final class ProfileLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final ProfileActivity activity;

    ProfileLoadErrorListener(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressDialog dialog = ProfileActivity.access$getProgressDialog$p(activity);
        if (dialog != null) {
            dialog.cancel();
            Activity host = activity;
            Toast.makeText(host, host.getString(R.string.error_toast), Toast.LENGTH_LONG).show();
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
}
