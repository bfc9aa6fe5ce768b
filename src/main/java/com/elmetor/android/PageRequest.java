package com.elmetor.android;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * Array request for one page of the live TV list. Its getHeaders replaces the default header map
 * with one fixed X-Referrer header.
 */
public final class PageRequest extends JsonArrayRequest {
    final ItemTVActivity activity;
    final String url;

    PageRequest(ItemTVActivity itemTVActivity, String url, int method, String requestUrl, JSONArray jsonRequest, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, requestUrl, jsonRequest, listener, errorListener);
        this.activity = itemTVActivity;
        // Kept apart from requestUrl, and only requestUrl goes to the superclass.
        this.url = url;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map on each call, so changes a caller makes to the returned map do not carry
        // over to later calls.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_ANALYTICS_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
