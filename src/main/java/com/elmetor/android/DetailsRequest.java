/*
 * Builds a JSON-object request for the details screen. Each call to getHeaders returns a new map
 * with one fixed X-Referrer header. The activity and the URL are kept on the instance beside what
 * the superclass receives.
 */
package com.elmetor.android;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class DetailsRequest
extends JsonObjectRequest {
    DetailsRequest(DetailsActivity detailsActivity, String url, int method, String requestUrl, JSONObject jSONObject, Response.Listener listener, Response.ErrorListener errorListener) {
        // Only requestUrl is used for the network call; the url argument is only stored in the
        // field.
        super(method, requestUrl, jSONObject, listener, errorListener);
        this.activity = detailsActivity;
        this.url = url;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map holds only this one header, so no default headers from the superclass are sent.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }

    final DetailsActivity activity;
    final String url;
}
