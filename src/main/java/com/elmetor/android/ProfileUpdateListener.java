/*
 * Handles the response to a profile update. After cancelling the progress dialog, it checks the
 * status field. A success status shows a message, starts MainActivity and finishes the profile
 * screen. An error status shows the data text both as a toast and through MessageHelper. Any other
 * status does nothing beyond the log.
 */
package com.elmetor.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.elmetor.android.utils.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileUpdateListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final ProfileActivity activity;

    ProfileUpdateListener(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ProgressDialog dialog = ProfileActivity.access$getProgressDialog$p(activity);
        if (dialog != null) {
            dialog.cancel();
            try {
                Log.e("SIGN UP RES:::::", jSONObject.toString());
                // getString throws a JSONException when status is missing, which skips both
                // branches and only prints the stack trace; in the error branch the same happens
                // when data is missing.
                if (kotlin.jvm.internal.Intrinsics.areEqual((Object) jSONObject.getString("status"), (Object) "success")) {
                    new MessageHelper(activity).showSuccess("Successfully Updated");
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) jSONObject.getString("status"), (Object) "error")) {
                    Toast.makeText(activity, jSONObject.getString("data"), Toast.LENGTH_LONG).show();
                    new MessageHelper(activity).showError(jSONObject.getString("data"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
