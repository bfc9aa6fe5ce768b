/*
 * Thread whose run blocks only itself for getDelay milliseconds before switching screens.
 */
package com.elmetor.android;

import android.content.Intent;

/**
 * Waits the splash delay, then opens MainActivity and closes the splash screen.
 */
final class SplashThread extends Thread {
    final SplashscreenActivity activity;

    SplashThread(SplashscreenActivity splashscreenActivity) {
        this.activity = splashscreenActivity;
    }

    @Override
    public final void run() {
        try {
            // An interrupt only cuts the wait short; MainActivity still opens.
            Thread.sleep(SplashscreenActivity.getDelay(this.activity));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Calling finish after startActivity drops the splash, so Back does not return to it.
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
