/*
 * Turns a JSON array of comments into CommentItem objects and appends them to ReplyActivity's
 * comment list, whose adapter it then notifies. Each element is expected to be an object with
 * string fields user_name, user_img_url and comments.
 */
package com.elmetor.android;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import com.elmetor.android.model.CommentItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ReplyListResponseListener<T> implements Response.Listener<JSONArray> {
    final ReplyActivity replyActivity;

    ReplyListResponseListener(ReplyActivity replyActivity) {
        this.replyActivity = replyActivity;
    }

    @Override
    public final void onResponse(JSONArray jSONArray) {
        int length = jSONArray.length();
        // Each element is parsed on its own. A missing key or a non-object element raises a
        // JSONException, which is printed, and that element is skipped while the rest still load.
        // An empty array adds nothing and never touches the adapter.
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                CommentItem commentItem = new CommentItem();
                String string = jSONObject.getString("user_name");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string, "jsonObject.getString(\"user_name\")");
                commentItem.setUserName(string);
                String string2 = jSONObject.getString("user_img_url");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string2, "jsonObject.getString(\"user_img_url\")");
                commentItem.setUserImageUrl(string2);
                String string3 = jSONObject.getString("comments");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string3, "jsonObject.getString(\"comments\")");
                commentItem.setText(string3);
                // Items are appended rather than replacing the list, so a fresh load needs the
                // list cleared first, as ReplyPostResponseListener does before refetching.
                ReplyActivity.access$getComments$p(this.replyActivity).add(commentItem);
                RecyclerView.Adapter adapter = ReplyActivity.access$getAdapter$p(this.replyActivity);
                if (adapter != null) {
                    // The adapter is notified after every single item, so 20 comments cause 20
                    // full rebinds. A null adapter throws an exception that the JSONException
                    // catch does not handle, which ends the whole loop.
                    adapter.notifyDataSetChanged();
                } else {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
