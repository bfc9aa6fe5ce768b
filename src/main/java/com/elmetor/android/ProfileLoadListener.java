/*
 * Fills the profile form from a successful profile response. It cancels the progress dialog, logs
 * the JSON, copies the name and email fields into the two inputs, and stores a gender query
 * fragment on ProfileActivity. A null dialog or input throws a NullPointerException.
 */
package com.elmetor.android;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileLoadListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final ProfileActivity activity;

    ProfileLoadListener(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ProgressDialog dialog = ProfileActivity.access$getProgressDialog$p(activity);
        if (dialog != null) {
            dialog.cancel();
            try {
                Log.e("PROFILE", jSONObject.toString());
                EditText nameInput = ProfileActivity.access$getNameInput$p(activity);
                if (nameInput != null) {
                    // Fields are read in the order name, email, gender; a missing key throws a
                    // JSONException that is caught and printed, so inputs filled before it keep
                    // their new text.
                    nameInput.setText(jSONObject.getString("name"));
                    EditText emailInput = ProfileActivity.access$getEmailInput$p(activity);
                    if (emailInput != null) {
                        emailInput.setText(jSONObject.getString("email"));
                        // A gender value of m, for example, is stored as &&gender=m; the prefix is
                        // kept exactly as written here.
                        ProfileActivity.access$setGenderParam$p(activity, "&&gender=" + jSONObject.getString("gender"));
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
