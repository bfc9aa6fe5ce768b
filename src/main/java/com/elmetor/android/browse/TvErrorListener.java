package com.elmetor.android.browse;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback of the home live TV request. A failed request leaves the row empty.
 */
final class TvErrorListener implements Response.ErrorListener {
    /**
     * One shared instance serves every request. It holds no state.
     */
    public static final TvErrorListener INSTANCE = new TvErrorListener();

    TvErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // errors are ignored
    }
}
