package com.elmetor.android;

import android.app.AlertDialog;
import android.view.View;

import com.elmetor.android.model.VideoRef;

final class DetailsSubmitClickListener implements View.OnClickListener {
    final DetailsActivity.ViewHolder owner;
    final VideoRef comment;

    DetailsSubmitClickListener(DetailsActivity.ViewHolder viewHolder, VideoRef videoRef) {
        this.owner = viewHolder;
        this.comment = videoRef;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is cancelled right after postComment returns, without waiting on its result.
        // A null dialog throws after postComment was already called.
        this.owner.outer.postComment(DetailsActivity.Session.getUserId(), this.comment.getId(), DetailsActivity.ViewHolder.getComment(this.owner));
        AlertDialog dialog = DetailsActivity.getDialog(this.owner.outer);
        if (dialog != null) {
            dialog.cancel();
        } else {
            throw null;
        }
    }
}
