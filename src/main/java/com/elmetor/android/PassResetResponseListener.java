/*
 * Handles the server's answer to a password reset request. It cancels the progress dialog, then
 * shows "message" as a success note when "status" is "success" and as an error otherwise.
 */
package com.elmetor.android;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.elmetor.android.utils.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class PassResetResponseListener<T> implements Response.Listener<JSONObject> {
    final PassResetActivity activity;

    PassResetResponseListener(PassResetActivity passResetActivity) {
        activity = passResetActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ProgressDialog dialog = PassResetActivity.access$getProgressDialog$p(activity);
        dialog.cancel();
        try {
            // Both answers carry the server's text in "message".
            if ("success".equals(jSONObject.getString("status"))) {
                new MessageHelper(activity).showSuccess(jSONObject.getString("message"));
            } else {
                new MessageHelper(activity).showError(jSONObject.getString("message"));
            }
        } catch (JSONException e) {
            // A missing key lands here, so the user gets no message beyond the closed dialog.
            e.printStackTrace();
        }
    }
}
