package com.elmetor.android;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * POST-capable JSON object request used for replies. It stores the activity and the URL alongside
 * what the base class holds.
 */
public final class ReplyPostRequest extends JsonObjectRequest {
    final ReplyActivity replyActivity;
    final String url;

    ReplyPostRequest(ReplyActivity replyActivity, String str, int i, String str2, JSONObject jSONObject, Response.Listener bVar, Response.ErrorListener aVar) {
        super(i, str2, jSONObject, bVar, aVar);
        this.replyActivity = replyActivity;
        this.url = str;
    }

    // Request headers
    @Override
    public Map<String, String> getHeaders() {
        // Every reply request carries the same fixed X-Referrer header.
        Map<String, String> hashMap = new HashMap();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_ANALYTICS_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
