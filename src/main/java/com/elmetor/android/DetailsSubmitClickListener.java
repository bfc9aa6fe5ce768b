/*
 * Submits the comment dialog by posting the typed comment for the session's user and the given
 * video through the details activity, then cancels the dialog.
 */
package com.elmetor.android;

import android.app.AlertDialog;
import android.view.View;

import com.elmetor.android.model.VideoRef;

final class DetailsSubmitClickListener implements View.OnClickListener {
    final DetailsActivity.CommentDialogInput dialogInput;
    final VideoRef video;

    DetailsSubmitClickListener(DetailsActivity.CommentDialogInput dialogInput, VideoRef video) {
        this.dialogInput = dialogInput;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        // This call only starts the post, and the dialog closes right away without waiting for the
        // server's reply. A missing dialog throws a NullPointerException after the post has begun.
        this.dialogInput.activity.postComment(DetailsActivity.Session.getUserId(), this.video.getId(), DetailsActivity.CommentDialogInput.getComment(this.dialogInput));
        AlertDialog dialog = DetailsActivity.getDialog(this.dialogInput.activity);
        if (dialog != null) {
            dialog.cancel();
        } else {
            throw null;
        }
    }
}
