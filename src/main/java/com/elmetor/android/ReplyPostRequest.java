/*
 * Volley JSON-object request for ReplyActivity that sends one fixed X-Referrer header in place of
 * the defaults. The activity and url are stored in fields, while the method, requestUrl, body and
 * listeners go to JsonObjectRequest.
 */
package com.elmetor.android;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public final class ReplyPostRequest extends JsonObjectRequest {
    final ReplyActivity replyActivity;
    final String url;

    ReplyPostRequest(ReplyActivity replyActivity, String url, int method, String requestUrl, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, requestUrl, body, listener, errorListener);
        this.replyActivity = replyActivity;
        this.url = url;
    }

    // Request headers
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call. It holds only this header, and any headers the
        // superclass would supply are left out.
        Map<String, String> hashMap = new HashMap();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_ANALYTICS_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
