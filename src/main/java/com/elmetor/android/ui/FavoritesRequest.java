package com.elmetor.android.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * Request for one page of the FavoritesFragment grid. The url field holds the same full page address
 * that is passed to super.
 */
public final class FavoritesRequest extends JsonArrayRequest {
    /**
     * Kept for the fragment that issued the request. Neither method here reads it.
     */
    final FavoritesFragment fragment;
    final String url;

    /**
     * i2 is the HTTP method and str2 the address handed to super. str is only stored.
     */
    FavoritesRequest(FavoritesFragment moviesFragment, String str, int i2, String str2, JSONArray jSONArray,
                 Response.Listener listener, Response.ErrorListener errorListener) {
        super(i2, str2, jSONArray, listener, errorListener);
        this.fragment = moviesFragment;
        this.url = str;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map on each call, with X-Referrer as its only entry.
        HashMap hashMap = new HashMap();
        // Every request carries this fixed X-Referrer header. GenresRequest sends the same value.
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
