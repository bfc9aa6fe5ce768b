/*
 * Volley JSON-array request for the home slider. Its response and its errors go to the listeners
 * passed to the constructor.
 */
package com.elmetor.android.browse;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Home request for the slider items (HomeFragment.fetchSliderItems), sent with a fixed X-Referrer header.
 */
public final class SliderRequest extends JsonArrayRequest {
    final HomeFragment fragment;

    @Override
    public Map<String, String> getHeaders() {
        // A new map on each call, which replaces the base request's headers; those are empty by
        // default.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Referrer", "GoogleAnalyticsid=YOUR_ANALYTICS_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return headers;
    }

    SliderRequest(HomeFragment homeFragment, int method, String url, JSONArray body, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.fragment = homeFragment;
    }
}
