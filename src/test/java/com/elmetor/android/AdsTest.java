/*
 * Checks that ads follow the server's flag and the consent status while the AdMob SDK itself runs.
 * With ads off, the home request is made but no banner is added and no interstitial request is
 * logged. With ads on, a new main screen gets exactly one loading banner, and opening a details
 * screen logs an ad request. A second test reads the "npa" extra of the banner's request by
 * walking AdMob's objects with reflection. Consent is static, so it is reset after every test.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import adconsent.ConsentStatus;
import adconsent.ConsentStatusProvider;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 15: ads by the server's flag and the consent status. The real AdMob SDK runs here: the banner
 * is the AdView the app adds; an interstitial load shows as the line AdMob's ad manager logs when it
 * takes a request from a test device (Robolectric counts as AdMob's emulator).
 */
public class AdsTest extends AppTestBase {
    /**
     * Matched exactly against messages logged under the "Ads" tag.
     */
    private static final String AD_REQUEST_LOG = "This request is sent from a test device.";

    @After
    public void resetConsent() {
        // ConsentStatusProvider holds the status statically, so without this a later test would
        // inherit the last value set.
        ConsentStatusProvider.setConsentStatus(ConsentStatus.UNKNOWN);
    }

    @Test
    public void serverFlagTurnsBannerAndInterstitialOnAndOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears earlier logs so only those from opening details are checked.
        ShadowLog.clear();
        openDetailsFromHome(main);
        assertFalse(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> AD_REQUEST_LOG.equals(log.msg)));
        // The home request was made, so the missing ads come from the server's answer and not from
        // a lack of one.
        assertTrue(server.requests().stream().anyMatch(request -> request.startsWith("/api/home")));
        assertEquals(0, adContainer(main).getChildCount());

        // A fresh MainActivity is built after enabling ads so that its own home request sees the
        // flag.
        server.setAdsEnabled(true);
        MainActivity withAds = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdView banner = banner(withAds);
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
        assertEquals(AdSize.BANNER, banner.getAdSize());
        // A banner that is still loading shows that a request was actually started, not just that
        // a view was added.
        assertTrue(banner.isLoading());
        ShadowLog.clear();
        openDetailsFromHome(withAds);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> AD_REQUEST_LOG.equals(log.msg)));
    }

    @Test
    public void nonPersonalizedExtraExactlyWhenConsentSaysSo() throws Exception {
        server.setAdsEnabled(true);
        ConsentStatusProvider.setConsentStatus(ConsentStatus.PERSONALIZED);
        // With personalised consent the request carries no AdMobAdapter extras at all, so the walk
        // returns null.
        assertNull(adMobExtrasOf(banner(Robolectric.buildActivity(MainActivity.class).setup().get())));

        ConsentStatusProvider.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Bundle extras = adMobExtrasOf(banner(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertNotNull("AdMob got no AdMobAdapter extras", extras);
        // Non-personalised consent must send "npa" as the string "1".
        assertEquals("1", extras.getString("npa"));
    }

    private static RelativeLayout adContainer(MainActivity main) {
        return main.findViewById(R.id.fragment_container).findViewById(R.id.adView);
    }

    private static AdView banner(MainActivity main) {
        // Waits until the container exists and has a child, then requires exactly one, so a second
        // banner would fail the test.
        idleUntil("the banner", () -> adContainer(main) != null && adContainer(main).getChildCount() > 0);
        assertEquals(1, adContainer(main).getChildCount());
        return (AdView) adContainer(main).getChildAt(0);
    }

    /** Taps the first movie of the Home tab and opens the details screen it asks for. */
    private static void openDetailsFromHome(MainActivity main) {
        idleUntil("the Home tab's movies", () -> {
            // The list is looked up again on every poll because the Home tab's views may not exist
            // yet.
            RecyclerView movies = main.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
            return movies != null && movies.getChildCount() > 0;
        });
        RecyclerView movies = main.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
        ((ViewGroup) movies.getChildAt(0)).getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // Building the details screen is what triggers the interstitial; the idle lets its log
        // line arrive.
        Robolectric.buildActivity(DetailsActivity.class, details).setup();
        idleFor(200);
    }

    /**
     * The AdMobAdapter extras of the ad request (a safe parcel with Bundles) that the banner's AdMob
     * ad manager holds, or null if it has none: AdMob's fields are obfuscated, so this walks the
     * AdMob objects reachable from the view, nearest first.
     */
    private static Bundle adMobExtrasOf(AdView view) throws IllegalAccessException {
        // Breadth-first walk from the view. The identity map stops cycles and ignores any equals
        // overrides, so each object is queued at most once after the root.
        IdentityHashMap<Object, Boolean> seen = new IdentityHashMap<>();
        ArrayDeque<Object> queue = new ArrayDeque<>();
        queue.add(view);
        while (!queue.isEmpty()) {
            Object object = queue.poll();
            List<Object> values = new ArrayList<>();
            for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
                // Only fields declared by classes in the com.google.android.gms package are read,
                // so the View superclasses add nothing and the walk stays inside AdMob's objects.
                // Static and primitive fields are skipped, and null values are kept in the list.
                for (Field field : type.getName().startsWith("com.google.android.gms") ? type.getDeclaredFields() : new Field[0]) {
                    if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        values.add(field.get(object));
                    }
                }
            }
            // The nearest safe parcel that holds any Bundle is taken as the request: the result is
            // its AdMobAdapter bundle, or null if no Bundle has that key, and the search stops
            // there.
            if (object instanceof AbstractSafeParcelable && values.stream().anyMatch(v -> v instanceof Bundle)) {
                return values.stream().filter(v -> v instanceof Bundle && ((Bundle) v).containsKey(AdMobAdapter.class.getName()))
                        .map(v -> ((Bundle) v).getBundle(AdMobAdapter.class.getName())).findFirst().orElse(null);
            }
            for (Object value : values) {
                // put returns null only the first time an object is seen, which is what limits the
                // queue to new objects.
                if (value != null && value.getClass().getName().startsWith("com.google.android.gms") && seen.put(value, true) == null) {
                    queue.add(value);
                }
            }
        }
        // Reached only when every reachable AdMob object has been checked without finding a parcel
        // with Bundles.
        throw new AssertionError("AdMob's ad request not found");
    }
}
