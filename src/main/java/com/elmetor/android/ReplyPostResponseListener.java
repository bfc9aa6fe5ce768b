/*
 * Handles the JSON response to a posted comment. A "success" status clears the comment views and
 * the comment list, fetches the comments again from the activity's url and empties the reply box.
 * Any other status shows the server's "message" text.
 */
package com.elmetor.android;

import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Response;
import com.elmetor.android.utils.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ReplyPostResponseListener<T> implements Response.Listener<JSONObject> {
    final ReplyActivity replyActivity;

    ReplyPostResponseListener(ReplyActivity replyActivity) {
        this.replyActivity = replyActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        try {
            // A missing "status" or "message" key raises a JSONException, which is only printed,
            // so the user sees no feedback in that case.
            if (kotlin.jvm.internal.Intrinsics.areEqual((Object) jSONObject.getString("status"), (Object) "success")) {
                ViewGroup listContainer = ReplyActivity.access$getListContainer$p(this.replyActivity);
                if (listContainer != null) {
                    // Both the container's views and the comment list are emptied before
                    // fetchComments runs, so the refreshed comments start from an empty list.
                    listContainer.removeAllViews();
                    ReplyActivity.access$getComments$p(this.replyActivity).clear();
                    ReplyActivity.access$fetchComments(this.replyActivity, ReplyActivity.access$getUrl$p(this.replyActivity));
                    EditText replyInput = ReplyActivity.access$getReplyInput$p(this.replyActivity);
                    if (replyInput != null) {
                        // The input is cleared only on success, so after a failure the typed text
                        // stays in place for another try.
                        replyInput.setText("");
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            MessageHelper messageHelper = new MessageHelper(this.replyActivity);
            String string = jSONObject.getString("message");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string, "response.getString(\"message\")");
            messageHelper.showMessage(string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
