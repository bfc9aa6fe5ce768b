package com.elmetor.android;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * JSON-array request for search pages that sends the same fixed X-Referrer header as
 * DetailsRequest.
 */
public final class SearchRequest
extends JsonArrayRequest {
    SearchRequest(SearchActivity searchActivity, String url, int method, String requestUrl, JSONArray jSONArray, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, requestUrl, jSONArray, listener, errorListener);
        this.activity = searchActivity;
        this.url = url;
    }

    /**
     * Returns a new map holding only this header, so this request adds no other custom headers.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }

    final SearchActivity activity;
    final String url;
}
