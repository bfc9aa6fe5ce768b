package com.elmetor.android.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Request tied to GenreFragment that sends the same fixed X-Referrer header as ItemsRequest.
 */
public final class SeriesRequest extends d.a.a.a.m {
    final GenreFragment fragment;

    @Override
    public Map<String, String> e() {
        HashMap hashMap = new HashMap();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }

    /**
     * Method, URL, body and listeners go straight to super. Only the fragment is kept here.
     */
    SeriesRequest(GenreFragment genreFragment, int i2, String str, JSONArray jSONArray, d.a.a.s.b_2 listener, d.a.a.s.a_2 errorListener) {
        super(i2, str, jSONArray, listener, errorListener);
        this.fragment = genreFragment;
    }
}
