package com.elmetor.android.utils;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import adconsent.ConsentStatus;
import adconsent.ConsentStatusProvider;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdLoader {
    public static final AdLoader INSTANCE;

    /**
     * Every call creates a new AdView and adds it to the layout, so two calls leave two banners.
     */
    public final void loadBannerAd(Context context, RelativeLayout mAdViewLayout) {
        AdView adView = new AdView(context);// Define ad with view
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ApiUrls.Companion.getBannerAdUnitId());

        AdRequest.Builder builder = new AdRequest.Builder();
        // The request carries npa=1 only when the consent status is NON_PERSONALIZED. This asks
        // AdMob for non-personalized ads.
        if (ConsentStatusProvider.getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        AdRequest request = builder.build();
        adView.loadAd(request);//Request for ad to admob
        mAdViewLayout.addView(adView);// Add ad to your layout where you want to display
    }

    static {
        AdLoader adLoader = new AdLoader();
        INSTANCE = adLoader;
    }

    private AdLoader() {
    }
}
