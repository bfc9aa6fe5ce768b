package com.elmetor.android;

import android.view.View;

/**
 * Posted by WebsiteActivity 2000 ms after creation: hides the progress bar.
 */
final class WebsiteDelayRunnable implements Runnable {
    final WebsiteActivity activity;

    WebsiteDelayRunnable(WebsiteActivity websiteActivity) {
        this.activity = websiteActivity;
    }

    @Override
    public final void run() {
        // The bar is hidden when this runs, whether or not the page has finished loading.
        this.activity.getProgressBar().setVisibility(View.GONE);
    }
}
