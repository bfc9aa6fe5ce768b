package com.elmetor.android.browse;

import com.android.volley.Response;
import com.elmetor.android.utils.ApiUrls;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the home-page object, the only configuration the app reads from its server: it stores the
 * ad flag and the ad unit ids in ApiUrls and then lets the fragment show its banner.
 */
final class HomeResponseListener implements Response.Listener<JSONObject> {
    final HomeFragment fragment;

    HomeResponseListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onResponse(JSONObject it) {
        // All three keys are read in one try. When one is missing, the settings already stored
        // stay and the later ones keep their earlier values.
        try {
            String adsEnable = it.getString("ads_enable");
            Intrinsics.checkExpressionValueIsNotNull(adsEnable, "it.getString(\"ads_enable\")");
            ApiUrls.Companion.setAdStatus(adsEnable);
            String bannerId = it.getString("banner_ad_id");
            Intrinsics.checkExpressionValueIsNotNull(bannerId, "it.getString(\"banner_ad_id\")");
            ApiUrls.Companion.setBannerAdUnitId(bannerId);
            String interstitialId = it.getString("interstitial_ad_id");
            Intrinsics.checkExpressionValueIsNotNull(interstitialId, "it.getString(\"interstitial_ad_id\")");
            ApiUrls.Companion.setInterstitialAdUnitId(interstitialId);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
        // showAd needs the fragment's context. A response that arrives after the fragment left its
        // activity only keeps the stored settings.
        if (fragment.getContext() != null) {
            // showAd also runs after a parse failure and uses whatever ApiUrls already holds.
            fragment.showAd();
        }
    }
}
