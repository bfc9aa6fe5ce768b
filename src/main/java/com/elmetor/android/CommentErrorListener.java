/*
 * Shows one fixed error message on the details screen whenever a comment request fails; the
 * VolleyError is not inspected, so every failure reads the same.
 */
package com.elmetor.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elmetor.android.utils.MessageHelper;

final class CommentErrorListener implements Response.ErrorListener {
    final DetailsActivity activity;

    CommentErrorListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new MessageHelper(this.activity).showError("can't comment now ! try later");
    }
}
