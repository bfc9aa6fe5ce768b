package com.elmetor.android;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the terms page inside TermsActivity's WebView and hides the progress bar once a page has
 * loaded.
 */
final class TermsWebViewClient extends WebViewClient {
    final TermsActivity activity;

    TermsWebViewClient(TermsActivity termsActivity) {
        this.activity = termsActivity;
    }

    /**
     * Called after every finished page load, so the bar is hidden again on each navigation.
     * getProgressBar must not return null.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.getProgressBar().setVisibility(View.GONE);
    }
}
