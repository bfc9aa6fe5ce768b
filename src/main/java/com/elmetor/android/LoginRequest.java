package com.elmetor.android;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Login request of LoginActivity. It keeps the owning screen and the URL it was built with.
 */
public final class LoginRequest extends JsonObjectRequest {
    final LoginActivity activity;
    /**
     * Stored apart from requestUrl; only requestUrl goes to the superclass, and this class never
     * reads this field.
     */
    final String url;

    LoginRequest(LoginActivity loginActivity, String urlValue, int method, String requestUrl, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, requestUrl, body, listener, errorListener);
        activity = loginActivity;
        url = urlValue;
    }

    // Headers sent with the request
    @Override
    public Map<String, String> getHeaders() {
        // A new map on every call, holding only X-Referrer, so it replaces the superclass headers
        // entirely.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
