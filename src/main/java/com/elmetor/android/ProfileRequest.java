package com.elmetor.android;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request carrying the owning profile screen and a tag; neither field is read by the header
 * override below.
 */
public final class ProfileRequest extends d.a.a.a.n {
    final ProfileActivity activity;
    final String tag;

    ProfileRequest(ProfileActivity profileActivity, String tagValue, int method, String url, JSONObject body, d.a.a.s.b_2 listener, d.a.a.s.a_2 errorListener) {
        super(method, url, body, listener, errorListener);
        activity = profileActivity;
        tag = tagValue;
    }

    // Headers sent with the request
    @Override
    public Map<String, String> e() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("X-Referrer", "GoogleAnalyticsid=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&pkg=com.elmetor.android");
        return hashMap;
    }
}
