/*
 * Screen for creating an account from name, email and password inputs. onCreate sets up a
 * non-cancelable wait dialog and attaches the sign-up click listener. Other classes reach the
 * inputs, the dialog and the request sender through static accessors. Sending a request shows the
 * dialog first, then queues a GET on the shared request queue.
 */
package com.elmetor.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elmetor.android.utils.RequestHelper;

import java.util.regex.Pattern;

public final class SignUpActivity
extends AppCompatActivity {
    /**
     * The dialog is exposed so that code outside this class can close it after the request ends.
     */
    public static final ProgressDialog getProgressDialog(SignUpActivity signUpActivity) {
        return signUpActivity.progressDialog;
    }

    public static final void signUp(SignUpActivity signUpActivity, String url) {
        signUpActivity.sendSignUpRequest(url);
    }

    public static final EditText getEmailInput(SignUpActivity signUpActivity) {
        return signUpActivity.emailInput;
    }

    private final void sendSignUpRequest(String url) {
        ProgressDialog progressDialog = this.progressDialog;
        // Because the dialog is not cancelable, it blocks the screen until something outside this
        // method dismisses it.
        progressDialog.show();
        // The URL goes in both URL arguments, and success and error callbacks are bound to this
        // activity.
        SignUpRequest signUpRequest = new SignUpRequest(this, url, Request.Method.GET, url, null, new SignUpSuccessListener<>(this), new SignUpErrorListener(this));
        RequestHelper requestHelper = RequestHelper.Companion.getOrCreateInstance(this);
        requestHelper.addToRequestQueue(signUpRequest);
    }

    public static final EditText getNameInput(SignUpActivity signUpActivity) {
        return signUpActivity.nameInput;
    }

    public static final EditText getPasswordInput(SignUpActivity signUpActivity) {
        return signUpActivity.passwordInput;
    }

    public final boolean isValidEmail(String email) {
        return Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$").matcher(email).matches();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_sign_up);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setTitle("SignUp");
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("item_id", "id");
        params.putString("item_name", "sign_up_activity");
        params.putString("content_type", "activity");
        analytics.logEvent("select_content", params);
        // The dialog is built before the click listener is attached, so a tap can never find it
        // null.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please wait");
        // Back presses and outside taps cannot close the wait dialog.
        this.progressDialog.setCancelable(false);
        this.nameInput = (EditText)this.findViewById(R.id.name);
        this.emailInput = (EditText)this.findViewById(R.id.email);
        this.passwordInput = (EditText)this.findViewById(R.id.password);
        this.signUpButton = (Button)this.findViewById(R.id.signup);
        this.signUpButton.setOnClickListener(new SignUpClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private EditText nameInput;
    private EditText emailInput;
    private Button signUpButton;
    private ProgressDialog progressDialog;
    private EditText passwordInput;
}
