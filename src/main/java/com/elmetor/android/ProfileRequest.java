/*
 * A Volley JSON object request made for ProfileActivity that sends one fixed X-Referrer header
 * with every request. It also keeps the activity and a tag string passed at construction, while
 * the method, url, body and both listeners go to the superclass.
 */
package com.elmetor.android;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ProfileRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final ProfileActivity activity;
    final String tag;

    ProfileRequest(ProfileActivity profileActivity, String tagValue, int method, String url, JSONObject body, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        activity = profileActivity;
        tag = tagValue;
    }

    // Headers sent with the request
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call and replaces the superclass headers, so this single
        // X-Referrer entry is the whole header map.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
