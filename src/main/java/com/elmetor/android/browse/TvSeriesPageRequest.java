package com.elmetor.android.browse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Array request for the TV series screen that sends an X-Referrer header with every call. The page
 * URL is stored but is not read in this class.
 */
public final class TvSeriesPageRequest extends com.android.volley.toolbox.JsonArrayRequest {
    /**
     * Both fields are stored but are not read in this class.
     */
    final TvSeriesFragment owner;
    final String url;

    /**
     * Two URLs are passed in. The url argument is only kept in the field, and requestUrl is the
     * one handed to super.
     */
    TvSeriesPageRequest(TvSeriesFragment tvSeriesFragment, String url, int method, String requestUrl, JSONArray body, com.android.volley.Response.Listener<JSONArray> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, requestUrl, body, listener, errorListener);
        this.owner = tvSeriesFragment;
        this.url = url;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built for each call, and it replaces Volley's default headers rather than
        // adding to them.
        Map<String, String> hashMap = new HashMap<>();
        // This uses the same header name as TvRequest, but a different value.
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
