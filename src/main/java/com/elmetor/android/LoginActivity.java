/*
 * Sign-in screen. onCreate logs a select_content analytics event, builds a non-cancelable "Please
 * wait" dialog, looks up the email, password, sign-up, sign-in and reset views, and attaches a
 * click listener to each of the last three. The static access$ methods give code outside the class
 * the two inputs, the dialog and a way to start requestLogin. requestLogin shows the dialog and
 * queues a LoginRequest on the shared request queue, and LoginResponseListener and
 * LoginErrorListener receive the outcome. The dialog exists only after onCreate has run, so
 * requestLogin throws if it is called before then.
 */
package com.elmetor.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.elmetor.android.utils.RequestHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

public final class LoginActivity extends androidx.appcompat.app.AppCompatActivity {
    private Button signInButton;
    private TextView resetPassView;
    private TextView signUpView;
    private EditText passwordInput;
    private EditText emailInput;
    private ProgressDialog progressDialog;

    public static final ProgressDialog access$getProgressDialog$p(LoginActivity loginActivity) {
        return loginActivity.progressDialog;
    }

    public static final void access$login(LoginActivity loginActivity, String str) {
        loginActivity.requestLogin(str);
    }

    public static final EditText access$getEmailInput$p(LoginActivity loginActivity) {
        return loginActivity.emailInput;
    }

    public static final EditText access$getPasswordInput$p(LoginActivity loginActivity) {
        return loginActivity.passwordInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_login);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) firebaseAnalytics, "FirebaseAnalytics.getInstance(this)");
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "id");
        bundle.putString("item_name", "login_activity");
        bundle.putString("content_type", "activity");
        firebaseAnalytics.logEvent("select_content", bundle);
        // The dialog is created before any listener is attached, so a click can never reach
        // requestLogin while it is still null. With setCancelable(false) the back key cannot
        // dismiss it, so it stays up until code cancels or dismisses it.
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog progressDialog2 = this.progressDialog;
        // Each null check here ends in throwNpe, so a view missing from activity_login stops
        // onCreate with an exception rather than leaving a control without its listener.
        if (progressDialog2 == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else {
            progressDialog2.setMessage("Please wait");
            ProgressDialog progressDialog3 = this.progressDialog;
            if (progressDialog3 != null) {
                progressDialog3.setCancelable(false);
                this.emailInput = (EditText) findViewById(R.id.email);
                this.passwordInput = (EditText) findViewById(R.id.password);
                this.signUpView = (TextView) findViewById(R.id.signup);
                this.signInButton = (Button) findViewById(R.id.signin);
                this.resetPassView = (TextView) findViewById(R.id.reset_pass);
                TextView textView = this.resetPassView;
                if (textView != null) {
                    textView.setOnClickListener(new ResetPassClickListener(this));
                    Button button = this.signInButton;
                    if (button != null) {
                        button.setOnClickListener(new SignInClickListener(this));
                        TextView textView2 = this.signUpView;
                        if (textView2 != null) {
                            textView2.setOnClickListener(new LoginSignUpClickListener(this));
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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the home (up) item is handled here: it closes the screen and reports the event as
        // consumed. Every other item falls through to the default handling.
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

    /**
     * str is used unchanged as the request URL and appears twice in LoginRequest's arguments. The
     * GET carries a null body. The dialog is shown before the request is queued, so it covers the
     * screen for the whole round trip.
     */
    private final void requestLogin(String str) {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.show();
            RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(new LoginRequest(this, str, Request.Method.GET, str, null, new LoginResponseListener<>(this), new LoginErrorListener(this)));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
}
