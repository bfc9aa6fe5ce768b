package com.elmetor.android;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileLoadListener<T> implements d.a.a.s.b_2<JSONObject> {
    final ProfileActivity activity;

    ProfileLoadListener(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public final void a(JSONObject jSONObject) {
        // The dialog is cancelled before parsing so it closes even when a field is absent and a
        // JSONException is caught.
        ProgressDialog dialog = ProfileActivity.getProgressDialog(activity);
        if (dialog != null) {
            dialog.cancel();
            try {
                Log.e("PROFILE", jSONObject.toString());
                EditText nameInput = ProfileActivity.getNameInput(activity);
                if (nameInput != null) {
                    // Each getString throws if the key is missing, so a response without "email"
                    // leaves the name set and the gender untouched.
                    nameInput.setText(jSONObject.getString("name"));
                    EditText emailInput = ProfileActivity.getEmailInput(activity);
                    if (emailInput != null) {
                        emailInput.setText(jSONObject.getString("email"));
                        // Stored with a leading "&&gender=" so it can be appended directly to a
                        // query string.
                        ProfileActivity.setGender(activity, "&&gender=" + jSONObject.getString("gender"));
                        return;
                    }
                    e.c.a.b_2.a();
                    throw null;
                }
                e.c.a.b_2.a();
                throw null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            e.c.a.b_2.a();
            throw null;
        }
    }
}
