/*
 * Launch screen that applies the stored light or dark theme and hides the action bar. It then
 * hands control to a SplashThread built with this activity. The delay value is exposed through
 * getDelay for other classes to read.
 */
package com.elmetor.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class SplashscreenActivity
extends AppCompatActivity {
    public static final int getDelay(SplashscreenActivity splashscreenActivity) {
        return splashscreenActivity.delay;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme choice lives in the private "push" preferences file under the "dark" key,
        // which defaults to false.
        this.prefs = this.getSharedPreferences("push", Context.MODE_PRIVATE);
        SharedPreferences preferences = this.prefs;
        // 2 selects night mode, 1 day mode
        AppCompatDelegate.setDefaultNightMode(preferences.getBoolean("dark", false) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // The night mode is set before the layout is inflated, so the first drawn frame already
        // uses the chosen theme.
        this.setContentView(R.layout.activity_splashscreen);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.hide();
        SplashThread splashThread = new SplashThread(this);
        // The thread starts last, once the content view and the hidden bar are in place.
        splashThread.start();
    }

    private final int delay = 2000;
    private SharedPreferences prefs;
}
