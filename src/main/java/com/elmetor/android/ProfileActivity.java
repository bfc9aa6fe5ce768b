/*
 * Profile screen that loads and updates the stored user's data. onCreate reads the "user" shared
 * preferences and builds an "&&id=<stored id>" suffix, which it hands to
 * ProfileUpdateClickListener. It then requests the profile for the stored email. loadProfile and
 * updateProfile both show the same non-cancelable dialog before queuing a GET on the shared
 * request queue, and each has its own success and error listener. The access$ methods let other
 * classes read the three inputs, the dialog and genderParam, set genderParam and pendingValue, and
 * start an update.
 */
package com.elmetor.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.RequestHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Profile screen. It loads the stored user's data on open, and ProfileLoadListener sets
 * genderParam through its access$ setter.
 */
public final class ProfileActivity extends androidx.appcompat.app.AppCompatActivity {
    private Button updateButton;
    private EditText passwordInput;
    private EditText emailInput;
    private EditText nameInput;
    private String pendingValue;
    /**
     * Starts as an empty string, not null, so readers through access$getGenderParam$p get "" until
     * a listener sets it.
     */
    private String genderParam = "";
    private ProgressDialog progressDialog;

    public static final ProgressDialog access$getProgressDialog$p(ProfileActivity profileActivity) {
        return profileActivity.progressDialog;
    }

    public static final void access$setPendingValue$p(ProfileActivity profileActivity, String str) {
        profileActivity.pendingValue = str;
    }

    /**
     * Runs from onCreate with the profile URL plus the stored email. The result goes to
     * ProfileLoadListener.
     */
    private final void loadProfile(String str) {
        // Throws if it runs before onCreate has created the dialog. The URL str is passed twice to
        // ProfileRequest, and the GET carries a null body.
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.show();
            RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(new ProfileRequest(this, str, Request.Method.GET, str, null, new ProfileLoadListener<>(this), new ProfileLoadErrorListener(this)));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    public static final EditText access$getEmailInput$p(ProfileActivity profileActivity) {
        return profileActivity.emailInput;
    }

    public static final void access$setGenderParam$p(ProfileActivity profileActivity, String str) {
        profileActivity.genderParam = str;
    }

    public static final EditText access$getNameInput$p(ProfileActivity profileActivity) {
        return profileActivity.nameInput;
    }

    public static final EditText access$getPasswordInput$p(ProfileActivity profileActivity) {
        return profileActivity.passwordInput;
    }

    public static final String access$getGenderParam$p(ProfileActivity profileActivity) {
        return profileActivity.genderParam;
    }

    /**
     * Sends the update, reached from the update button. Its errors go to ProfileUpdateErrorListener.
     */
    public static final void access$updateProfile(ProfileActivity profileActivity, String str) {
        profileActivity.updateProfile(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The action bar exists only because the toolbar was installed on the line above, so the
        // title and the up arrow appear on that toolbar.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("My Profile");
            androidx.appcompat.app.ActionBar actionBar2 = getSupportActionBar();
            if (actionBar2 != null) {
                actionBar2.setDisplayHomeAsUpEnabled(true);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) firebaseAnalytics, "FirebaseAnalytics.getInstance(this)");
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "id");
                bundle.putString("item_name", "profile_activity");
                bundle.putString("content_type", "activity");
                firebaseAnalytics.logEvent("select_content", bundle);
                // The dialog is built before the views are wired and before the load starts,
                // because loadProfile shows it at the end of onCreate. Making it non-cancelable
                // means the back key cannot dismiss it while a request is pending.
                this.progressDialog = new ProgressDialog(this);
                ProgressDialog progressDialog2 = this.progressDialog;
                if (progressDialog2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    progressDialog2.setMessage("Please wait");
                    ProgressDialog progressDialog3 = this.progressDialog;
                    if (progressDialog3 != null) {
                        progressDialog3.setCancelable(false);
                        this.nameInput = (EditText) findViewById(R.id.name);
                        this.emailInput = (EditText) findViewById(R.id.email);
                        this.passwordInput = (EditText) findViewById(R.id.password);
                        // The update button is looked up under the layout id signup.
                        this.updateButton = (Button) findViewById(R.id.signup);
                        // Reads the "user" preferences file in private mode. Its "id" and "email"
                        // keys supply the two strings built below.
                        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                        StringBuilder sb = new StringBuilder();
                        sb.append("&&id=");
                        // A missing id falls back to "0", so the suffix becomes "&&id=0". A stored
                        // id of 42 gives "&&id=42".
                        String string = sharedPreferences.getString("id", "0");
                        if (string != null) {
                            sb.append(string);
                            String sb2 = sb.toString();
                            Button button = this.updateButton;
                            if (button != null) {
                                // The suffix is passed in once, as an immutable String, so a
                                // change to the stored id after onCreate never reaches this
                                // listener.
                                button.setOnClickListener(new ProfileUpdateClickListener(this, sb2));
                                ApiUrls apiUrls = new ApiUrls();
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(apiUrls.getProfileUrl());
                                // If no email is stored, the literal text "null" is appended to
                                // the profile URL.
                                String string2 = sharedPreferences.getString("email", "null");
                                if (string2 != null) {
                                    sb3.append(string2);
                                    // The profile request goes out last, after the dialog, the
                                    // inputs and the button listener are all in place, so its
                                    // callbacks find them ready.
                                    loadProfile(sb3.toString());
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Sends str as-is as the URL of a plain JsonObjectRequest GET with no body and without the
     * custom request class the load path uses. A successful response goes to
     * ProfileUpdateListener. The call throws if the dialog was never created.
     */
    private final void updateProfile(String str) {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.show();
            RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, str, null, new ProfileUpdateListener<>(this), new ProfileUpdateErrorListener(this)));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the up arrow is handled: it finishes the screen, and all other items get the
        // default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
