/*
 * A Volley JSON-object request for the home page that always sends one fixed X-Referrer header.
 * HomeFragment.requestHomePage builds it and adds it to the app-wide request queue.
 */
package com.elmetor.android.browse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

public final class HomePageRequest extends JsonObjectRequest {
    final HomeFragment home;
    final String url;

    /**
     * Only method, requestUrl, body and listeners are passed to Volley; home and url are just kept
     * in fields.
     */
    HomePageRequest(HomeFragment home, String url, int method, String requestUrl, JSONObject object, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, requestUrl, object, listener, errorListener);
        this.home = home;
        this.url = url;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Referrer", "GoogleAnalyticsid=YOUR_ANALYTICS_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return headers;
    }
}
