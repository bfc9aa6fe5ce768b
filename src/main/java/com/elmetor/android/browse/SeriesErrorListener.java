package com.elmetor.android.browse;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback of the home latest-series request. A failed request leaves the row empty.
 */
final class SeriesErrorListener implements Response.ErrorListener {
    /**
     * One shared instance serves every request because the listener keeps no state.
     */
    public static final SeriesErrorListener INSTANCE = new SeriesErrorListener();

    SeriesErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // errors are ignored
    }
}
