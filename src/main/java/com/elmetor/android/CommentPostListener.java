/*
 * Handles the server reply after a comment is posted. On a "success" status it empties the
 * comments container and the activity's comment list, reloads comments from the activity's
 * comments URL and clears the input box. Otherwise it shows the reply's "message" as an error. A
 * reply missing "status", or a failed reply missing "message", raises a JSONException that is only
 * printed.
 */
package com.elmetor.android;

import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Response;
import com.elmetor.android.utils.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentPostListener<T> implements Response.Listener<JSONObject> {
    final DetailsActivity activity;

    CommentPostListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        try {
            if ("success".equals(jsonObject.getString("status"))) {
                ViewGroup commentsContainer = DetailsActivity.getCommentsContainer(this.activity);
                if (commentsContainer != null) {
                    // Views and list are emptied before reloadComments, so the rebind starts from an
                    // empty container.
                    commentsContainer.removeAllViews();
                    DetailsActivity.getComments(this.activity).clear();
                    DetailsActivity.reloadComments(this.activity, DetailsActivity.getCommentsUrl(this.activity));
                    EditText commentInput = DetailsActivity.getCommentInput(this.activity);
                    if (commentInput != null) {
                        // The input is cleared only on success, so the text of a rejected comment
                        // stays in the box.
                        commentInput.setText("");
                        return;
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                MessageHelper messageHelper = new MessageHelper(this.activity);
                String string = jsonObject.getString("message");
                messageHelper.showError(string);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
