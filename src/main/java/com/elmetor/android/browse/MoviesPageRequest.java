/*
 * Volley JSON-array request for a Movies page that sends one fixed X-Referrer header with every
 * call.
 */
package com.elmetor.android.browse;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class MoviesPageRequest extends JsonArrayRequest {

  final MoviesFragment fragment;

  final String url;

  MoviesPageRequest(MoviesFragment fragment, String url, int method, String requestUrl, JSONArray array, Response.Listener<JSONArray> responseListener, Response.ErrorListener errorListener) {
    super(method, requestUrl, array, responseListener, errorListener);
    this.fragment = fragment;
    this.url = url;
  }

  @Override
  public Map<String, String> getHeaders() {
    // A new map is built on each call, so headers never carry over between requests, and only this
    // one header is sent in place of Volley's default empty set.
    Map<String, String> headers = new HashMap<>();
    headers.put("X-Referrer", "GoogleAnalyticsid=YOUR_ANALYTICS_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
    return headers;
  }
}
