/*
 * Turns any failed details fetch into an on-screen error. The message comes from the fetch_error
 * string, whatever the cause.
 */
package com.elmetor.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elmetor.android.utils.MessageHelper;

final class FetchErrorListener
implements Response.ErrorListener {
    FetchErrorListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The VolleyError is not read, so the status code and cause never reach the user.
        MessageHelper messageHelper = new MessageHelper(this.activity);
        String message = this.activity.getString(R.string.fetch_error);
        messageHelper.showError(message);
    }

    final DetailsActivity activity;
}
