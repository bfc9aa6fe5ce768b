/*
 * Volley JSON-array request for ReplyActivity that sends one fixed X-Referrer header in place of
 * the default headers each time it is sent. The activity and url are kept in fields. The HTTP call
 * itself uses the method, requestUrl, body and listeners handed to JsonArrayRequest.
 */
package com.elmetor.android;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

public final class ReplyListRequest extends JsonArrayRequest {
    final ReplyActivity replyActivity;
    final String url;

    ReplyListRequest(ReplyActivity replyActivity, String url, int method, String requestUrl, JSONArray body, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, requestUrl, body, listener, errorListener);
        this.replyActivity = replyActivity;
        this.url = url;
    }

    // Request headers
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call and holds only this header. Nothing from the
        // superclass's getHeaders is merged in.
        Map<String, String> hashMap = new HashMap();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_ANALYTICS_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
