/*
 * Lists the replies under one comment and posts new ones. onCreate builds the list url from the
 * comment id, wires the adapter and the reply button, then fetches the list. The static accessors
 * let the response listeners reach the list, the adapter, the input and the url. Posting needs the
 * login flag in the "user" preferences and non-blank text.
 */
package com.elmetor.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.elmetor.android.adapter.ReplyAdapter;
import com.elmetor.android.model.CommentItem;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.MessageHelper;
import com.elmetor.android.utils.RequestHelper;

import java.util.ArrayList;

/**
 * Replies to one comment (extra "id", the comment id): lists them and posts a new one.
 */
public final class ReplyActivity extends AppCompatActivity {
    /**
     * Given to ReplyAdapter in onCreate and returned as is by access$getComments$p, so it must
     * stay the same instance.
     */
    private final ArrayList<CommentItem> comments = new ArrayList<>();
    private ReplyAdapter adapter;
    private RecyclerView listContainer;
    private EditText replyInput;
    /**
     * Empty rather than null, so a missing "id" extra still builds a url, one ending in
     * "&&comments_id=".
     */
    private String commentId = "";
    private String url = "";

    public static final ViewGroup access$getListContainer$p(ReplyActivity replyActivity) {
        return replyActivity.listContainer;
    }

    public static final ArrayList access$getComments$p(ReplyActivity replyActivity) {
        return replyActivity.comments;
    }

    public static final void access$fetchComments(ReplyActivity replyActivity, String url) {
        replyActivity.fetchComments(url);
    }

    public static final String access$getUrl$p(ReplyActivity replyActivity) {
        return replyActivity.url;
    }

    public static final EditText access$getReplyInput$p(ReplyActivity replyActivity) {
        return replyActivity.replyInput;
    }

    public static final RecyclerView.Adapter access$getAdapter$p(ReplyActivity replyActivity) {
        return replyActivity.adapter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_reply);
        // The layout's toolbar is set only when no action bar exists yet; the next two lines
        // expect getSupportActionBar to be non-null either way.
        if (this.getSupportActionBar() == null) {
            this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        }
        this.getSupportActionBar().setTitle("Replies");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String id = this.getIntent().getStringExtra("id");
        this.commentId = id != null ? id : "";
        // Example: comment id "42" gives the replies url followed by "&&comments_id=42".
        this.url = new ApiUrls().getRepliesUrl() + "&&comments_id=" + this.commentId;
        this.listContainer = (RecyclerView) this.findViewById(R.id.reply_recycler);
        this.listContainer.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new ReplyAdapter(this, this.comments);
        this.listContainer.setAdapter(this.adapter);
        this.replyInput = (EditText) this.findViewById(R.id.et_reply);
        this.findViewById(R.id.btn_reply).setOnClickListener(view -> this.sendReply());
        this.fetchComments(this.url);
    }

    private void fetchComments(String url) {
        // The caller may have just emptied the list, so the adapter is told before the request.
        this.adapter.notifyDataSetChanged();
        // A failed fetch shows only the fetch_error text; the list keeps whatever it already held.
        ReplyListRequest request = new ReplyListRequest(this, url, Request.Method.GET, url, null, new ReplyListResponseListener<>(this),
                error -> new MessageHelper(this).showError(this.getString(R.string.fetch_error)));
        RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(request);
    }

    private void sendReply() {
        SharedPreferences preferences = this.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Without the login flag, the login screen opens with an error message and nothing is
        // posted.
        if (!preferences.getBoolean("status", false)) {
            this.startActivity(new Intent(this, LoginActivity.class));
            new MessageHelper(this).showError(this.getString(R.string.login_first));
            return;
        }
        String text = this.replyInput.getText().toString();
        // Text of only spaces is rejected, but the untrimmed text is what gets sent.
        if (text.trim().isEmpty()) {
            new MessageHelper(this).showError(this.getString(R.string.comment_empty));
            return;
        }
        // Example: "hi there" from user "9" on comment "42" ends the url with
        // "&&comments_id=42&&user_id=9&&comment=hi%20there"; if no id is stored, "0" is sent as
        // the user id.
        String postUrl = new ApiUrls().getAddReplyUrl() + "&&comments_id=" + this.commentId
                + "&&user_id=" + preferences.getString("id", "0") + "&&comment=" + Uri.encode(text);
        // The reply goes out as a GET with its fields in the url; ReplyPostResponseListener or
        // ReplyErrorListener handles the answer.
        ReplyPostRequest request = new ReplyPostRequest(this, postUrl, Request.Method.GET, postUrl, null, new ReplyPostResponseListener<>(this), new ReplyErrorListener(this));
        RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
