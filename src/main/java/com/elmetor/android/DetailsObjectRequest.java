/*
 * A Volley JSON-object request used by the details screen, changed from its base class only in the
 * headers it supplies.
 */
package com.elmetor.android;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public final class DetailsObjectRequest extends JsonObjectRequest {
    final DetailsActivity activity;
    final String url;

    /**
     * Volley sends the call to requestUrl; the separate url argument is only kept in a field.
     */
    DetailsObjectRequest(DetailsActivity detailsActivity, String url, int method, String requestUrl, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, requestUrl, jsonRequest, listener, errorListener);
        this.activity = detailsActivity;
        this.url = url;
    }

    /**
     * Each call returns a fresh map holding a single fixed X-Referrer entry, which replaces the
     * base request's empty header map.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_ANALYTICS_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
