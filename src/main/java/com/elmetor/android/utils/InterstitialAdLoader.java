/*
 * Each call builds a new interstitial ad, starts loading it with a default request, and attaches a
 * callback that may show the ad once it has loaded.
 */
package com.elmetor.android.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdLoader {
    public static final InterstitialAdLoader INSTANCE;

    public final void loadInterstitialAd(Context context) {
        InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(ApiUrls.Companion.getInterstitialAdUnitId());
        AdRequest.Builder interAdRequestBuilder = new AdRequest.Builder();
        AdRequest ar = interAdRequestBuilder.build();
        mInterstitialAd.loadAd(ar);
        // The callback keeps this same ad instance so that onAdLoaded can call show on it.
        mInterstitialAd.setAdListener(new InterstitialAdCallback(mInterstitialAd));
    }

    private InterstitialAdLoader() {
    }

    static {
        InterstitialAdLoader loader = new InterstitialAdLoader();
        INSTANCE = loader;
    }
}
