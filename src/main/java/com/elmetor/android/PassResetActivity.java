/*
 * Password-reset screen. onCreate makes the toolbar the action bar with the title "Reset" and an
 * up arrow, logs a select_content analytics event, finds the email field and the reset button,
 * builds a non-cancelable "Please wait" dialog and attaches PassResetClickListener to the button.
 * sendResetRequest can be reached from other classes through access$resetPassword. It shows the
 * dialog and queues a PassResetRequest whose results go to PassResetResponseListener and
 * PassResetErrorListener. The other access$ methods expose the dialog and the email field, and the
 * dialog exists only after onCreate.
 */
package com.elmetor.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.elmetor.android.utils.RequestHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

public final class PassResetActivity extends androidx.appcompat.app.AppCompatActivity {
    private Button resetButton;
    private EditText emailInput;
    private ProgressDialog progressDialog;

    public static final ProgressDialog access$getProgressDialog$p(PassResetActivity passResetActivity) {
        return passResetActivity.progressDialog;
    }

    public static final void access$resetPassword(PassResetActivity passResetActivity, String str, String str2) {
        passResetActivity.sendResetRequest(str, str2);
    }

    public static final EditText access$getEmailInput$p(PassResetActivity passResetActivity) {
        return passResetActivity.emailInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_pass_reset);
        // The toolbar must be set as the action bar before getSupportActionBar() can return it. If
        // that returns null, the throw follows.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Reset");
            androidx.appcompat.app.ActionBar actionBar2 = getSupportActionBar();
            if (actionBar2 != null) {
                actionBar2.setDisplayHomeAsUpEnabled(true);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) firebaseAnalytics, "FirebaseAnalytics.getInstance(this)");
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "id");
                bundle.putString("item_name", "pass_reset_activity");
                bundle.putString("content_type", "activity");
                firebaseAnalytics.logEvent("select_content", bundle);
                this.emailInput = (EditText) findViewById(R.id.email);
                this.resetButton = (Button) findViewById(R.id.reset_pass);
                // The dialog is set up after the views are found but before the button gets its
                // listener, so a tap on reset always finds a dialog to show.
                this.progressDialog = new ProgressDialog(this);
                ProgressDialog progressDialog2 = this.progressDialog;
                // A null dialog or a missing reset button ends in throwNpe, which aborts onCreate
                // before the click listener is attached.
                if (progressDialog2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    progressDialog2.setMessage("Please wait");
                    ProgressDialog progressDialog3 = this.progressDialog;
                    if (progressDialog3 != null) {
                        progressDialog3.setCancelable(false);
                        Button button = this.resetButton;
                        if (button != null) {
                            button.setOnClickListener(new PassResetClickListener(this));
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

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // The toolbar's up arrow has the id android.R.id.home. Tapping it finishes this screen and
        // returns true, and any other item gets the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    public final boolean isValidEmail(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "email");
        return Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$").matcher(str).matches();
    }

    private final void sendResetRequest(String str, String str2) {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.show();
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(str2);
            String sb2 = sb.toString();
            RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(new PassResetRequest(this, sb2, Request.Method.GET, sb2, null, new PassResetResponseListener<>(this), new PassResetErrorListener(this)));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
}
