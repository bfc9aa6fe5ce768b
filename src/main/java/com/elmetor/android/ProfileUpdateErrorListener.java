/*
 * Holds the ProfileActivity it reports to. For any Volley error it reads that activity's dialog
 * through access$getProgressDialog$p, cancels it and shows a message. The error object is never
 * inspected, so a timeout and a server failure produce the same text.
 */
package com.elmetor.android;

import com.elmetor.android.utils.MessageHelper;

/**
 * Error path for updateProfile: closes the blocking dialog and shows a generic message.
 */
final class ProfileUpdateErrorListener implements com.android.volley.Response.ErrorListener {
    final ProfileActivity profileActivity;

    ProfileUpdateErrorListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // The dialog is null only if onCreate never created it. In that case throwNpe raises an
        // exception, and no message appears.
        if (ProfileActivity.access$getProgressDialog$p(this.profileActivity) != null) {
            ProfileActivity.access$getProgressDialog$p(this.profileActivity).cancel();
            new MessageHelper(this.profileActivity).showMessage("something went wrong ! try later");
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
}
