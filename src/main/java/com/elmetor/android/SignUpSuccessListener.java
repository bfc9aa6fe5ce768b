package com.elmetor.android;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.elmetor.android.utils.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog closes before parsing, so it is gone on every response, including unparsable ones.
 */
final class SignUpSuccessListener<T> implements Response.Listener<JSONObject> {
    final SignUpActivity activity;

    SignUpSuccessListener(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ProgressDialog dialog = SignUpActivity.getProgressDialog(activity);
        dialog.cancel();
        // A missing "status" or "message" key is only logged, and the user then sees no message.
        try {
            // The server answers a sign-up with the same object as a login, so the new user is
            // logged in straight away.
            if ("success".equals(jSONObject.getString("status"))) {
                LoginResponseListener.logIn(activity, jSONObject);
            } else {
                new MessageHelper(activity).showError(jSONObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
