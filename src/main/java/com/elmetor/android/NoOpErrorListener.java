/*
 * Error listener that discards every failure. Its single shared INSTANCE can be passed wherever an
 * error callback is required.
 */
package com.elmetor.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoOpErrorListener
implements Response.ErrorListener {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    NoOpErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // errors are ignored
    }
}
