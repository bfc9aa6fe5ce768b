/*
 * Ad listener that decides at random, once the interstitial has loaded, whether to show it.
 */
package com.elmetor.android.utils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Listener that shows the interstitial ad at random, about every second time.
 */
public final  class InterstitialAdCallback extends AdListener {


    final InterstitialAd interstitialAd;

    InterstitialAdCallback(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        int min = 1;
        int max = 10;

        final Random i = new Random();
        // nextInt(10) yields 0 to 9, and the shift makes that 1 to 10. Five of those ten values
        // are even, so the ad shows with probability one half.
        int j = i.nextInt(max - min + 1) + min;
        Log.e("INTER AD:", String.valueOf(j));
        // show only for even draws
        if (j % 2 == 0){

            this.interstitialAd.show();
        }


    }


}
