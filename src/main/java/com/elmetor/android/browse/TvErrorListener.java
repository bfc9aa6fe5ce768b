package com.elmetor.android.browse;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback of the home slider request. A failed slider request leaves the slider hidden.
 */
final class TvErrorListener implements Response.ErrorListener {
    public static final TvErrorListener INSTANCE = new TvErrorListener();

    TvErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // errors are ignored
    }
}
