package com.elmetor.android.browse;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback of the home latest-movies request. A failed request leaves the row empty.
 */
final class GenreErrorListener implements Response.ErrorListener {
    public static final GenreErrorListener INSTANCE = new GenreErrorListener();

    GenreErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // errors are ignored
    }
}
