/*
 * Volley JSON-array request whose getHeaders builds a new map holding one X-Referrer entry. The
 * constructor hands the method, address, body and both listeners to JsonArrayRequest.
 */
package com.elmetor.android.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * Request tied to GenreFragment that sends the same fixed X-Referrer header as FavoritesRequest.
 */
public final class GenresRequest extends JsonArrayRequest {
    /**
     * Stored only; nothing in this class reads it.
     */
    final GenreFragment fragment;

    @Override
    public Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }

    GenresRequest(GenreFragment genreFragment, int i2, String str, JSONArray jSONArray, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i2, str, jSONArray, listener, errorListener);
        this.fragment = genreFragment;
    }
}
