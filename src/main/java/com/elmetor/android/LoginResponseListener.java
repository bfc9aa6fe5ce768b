/*
 * Handles a login response. It first cancels the progress dialog, then either stores the user and
 * returns to MainActivity through logIn, or shows the server's "message" as an error.
 */
package com.elmetor.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.elmetor.android.utils.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener<T> implements Response.Listener<JSONObject> {
    final LoginActivity activity;

    LoginResponseListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ProgressDialog dialog = LoginActivity.access$getProgressDialog$p(activity);
        dialog.cancel();
        try {
            // Only the exact status "success" logs in; any other status is treated as a failure. A
            // response missing a key only prints the stack trace, so the user sees just the closed
            // dialog.
            if ("success".equals(jSONObject.getString("status"))) {
                logIn(activity, jSONObject);
            } else {
                new MessageHelper(activity).showError(jSONObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the user of a successful login or sign-up response in the "user" preferences, then
     * returns to MainActivity, which rebuilds its drawer for the logged-in state, and closes the
     * calling screen.
     */
    static void logIn(Activity activity, JSONObject user) throws JSONException {
        SharedPreferences.Editor edit = activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        edit.putBoolean("status", true);
        // If any of the three keys is missing, getString throws before apply, so no partial login
        // is saved.
        edit.putString("id", user.getString("user_id"));
        edit.putString("email", user.getString("email"));
        edit.putString("name", user.getString("name"));
        // apply writes to disk in the background, but the new values are already visible to
        // MainActivity when it reads these preferences.
        edit.apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
