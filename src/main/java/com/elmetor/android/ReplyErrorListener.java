/*
 * Error callback bound to a ReplyActivity. Whatever the cause of the Volley error, it shows one
 * fixed "can't comment now" message and changes no list or input state.
 */
package com.elmetor.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elmetor.android.utils.MessageHelper;

final class ReplyErrorListener implements Response.ErrorListener {
    final ReplyActivity replyActivity;

    ReplyErrorListener(ReplyActivity replyActivity) {
        this.replyActivity = replyActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new MessageHelper(this.replyActivity).showMessage("can't comment now ! try later");
    }
}
