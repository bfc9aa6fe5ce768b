/*
 * Handles a click that submits a comment on the video shown by the details screen. The "status"
 * flag in the shared preferences decides the path. A logged-out user is sent to the login screen
 * and shown an error. A logged-in user with non-empty input gets a comment URL built from the
 * video id, the stored user id and the encoded text, which is then passed to the activity to post.
 */
package com.elmetor.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.MessageHelper;

final class CommentClickListener
implements View.OnClickListener {
    CommentClickListener(DetailsActivity detailsActivity, SharedPreferences sharedPreferences) {
        this.activity = detailsActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        // A missing "status" key counts as logged out.
        boolean loggedIn = this.preferences.getBoolean("status", false);
        if (!loggedIn) {
            // The login screen is started and the error is shown together; no comment is sent on
            // this path.
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            MessageHelper messageHelper = new MessageHelper(this.activity);
            String message = this.activity.getString(R.string.login_first);
            messageHelper.showError(message);
        } else {
            EditText commentInput = DetailsActivity.getCommentInput(this.activity);
            // Only the exact empty string is rejected, so input of only spaces is still posted.
            if (!commentInput.getText().toString().equals("")) {
                StringBuilder builder = new StringBuilder();
                builder.append(new ApiUrls().getAddCommentUrl());
                builder.append("&&videos_id=");
                builder.append(DetailsActivity.getVideoId(this.activity));
                builder.append("&&user_id=");
                // A missing "id" preference falls back to "0", so the request still goes out with
                // user_id=0.
                builder.append(this.preferences.getString("id", "0"));
                builder.append("&&comment=");
                EditText editText = DetailsActivity.getCommentInput(this.activity);
                // Encoding keeps the text from breaking the query string. For example, "hi there"
                // becomes "hi%20there".
                builder.append(Uri.encode(editText.getText().toString()));
                String url = builder.toString();
                DetailsActivity.postComment(this.activity, url);
            } else {
                MessageHelper messageHelper = new MessageHelper(this.activity);
                String message = this.activity.getString(R.string.comment_empty);
                messageHelper.showError(message);
            }
        }
    }

    final DetailsActivity activity;
    final SharedPreferences preferences;
}
