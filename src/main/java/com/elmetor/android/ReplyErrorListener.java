package com.elmetor.android;

import com.elmetor.android.utils.MessageHelper;

/**
 * Reply-post failure: only shows a message, with no dialog to dismiss.
 */
final class ReplyErrorListener implements d.a.a.s.a_2 {
    final ReplyActivity replyActivity;

    ReplyErrorListener(ReplyActivity replyActivity) {
        this.replyActivity = replyActivity;
    }

    @Override
    public final void a(d.a.a.x error) {
        new MessageHelper(this.replyActivity).showMessage("can't comment now ! try later");
    }
}
