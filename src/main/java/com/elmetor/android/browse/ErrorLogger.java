package com.elmetor.android.browse;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback of the home-page request. It only logs: without the home-page object the ad
 * settings keep their defaults and no ad is shown.
 */
final class ErrorLogger implements Response.ErrorListener {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // String.valueOf keeps a null message from reaching Log.e, which rejects null. A null
        // message is logged as "null".
        Log.e("err", String.valueOf(volleyError.getMessage()));
    }
}
