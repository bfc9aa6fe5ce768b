package com.elmetor.android.browse;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback of the home slider request. A failed slider request leaves the slider hidden.
 */
final class SliderErrorListener implements Response.ErrorListener {
    /**
     * One shared instance serves every request because the listener keeps no state.
     */
    public static final SliderErrorListener INSTANCE = new SliderErrorListener();

    SliderErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // errors are ignored
    }
}
