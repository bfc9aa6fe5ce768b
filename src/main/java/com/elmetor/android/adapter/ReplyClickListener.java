/*
 * Opens ReplyActivity for one comment and passes its comment id as the "id" extra. The activity is
 * started from the context that CommentAdapter's static getContext returns.
 */
package com.elmetor.android.adapter;

import android.content.Intent;
import android.view.View;

import com.elmetor.android.ReplyActivity;
import com.elmetor.android.model.CommentItem;

final class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem comment;

    ReplyClickListener(CommentAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(CommentAdapter.getContext(adapter), ReplyActivity.class);
        intent.putExtra("id", comment.getCommentId());
        CommentAdapter.getContext(adapter).startActivity(intent);
    }
}
