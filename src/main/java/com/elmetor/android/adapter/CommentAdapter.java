/*
 * Binds a list of comments to RecyclerView rows, each showing the commenter's name, text and
 * profile picture and a reply button. onCreateViewHolder inflates card_comment, and the holder
 * looks up its views once. onBindViewHolder then fills them for each position and attaches a
 * ReplyClickListener built with the adapter and that row's comment. The static getContext hands
 * the adapter's private context to code outside it.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.R;
import com.elmetor.android.model.CommentItem;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private ArrayList<CommentItem> items;
    private final Context context;

    public CommentAdapter(Context ctx, ArrayList<CommentItem> items) {
        this.context = ctx;
        this.items = new ArrayList<>();
        // items ends up as the caller's list itself, not a copy, so later changes to it show after
        // a notify call.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Object obj = this.items.get(position);
        // position lies between 0 and getItemCount() - 1, because RecyclerView only binds rows
        // that exist.
        final CommentItem comment = (CommentItem) obj;
        holder.getName().setText(comment.getUserName());
        holder.getComments().setText(comment.getText());
        // Picasso loads the image asynchronously and sets it on the view when it arrives.
        Picasso.get().load(comment.getUserImageUrl()).into(holder.getProfileImg());
        // A new listener is attached on every bind, so a recycled holder replies to its current
        // comment, not to the one it showed before.
        holder.getTvReplay().setOnClickListener(new ReplyClickListener(this, comment));
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_comment, parent, false);
        return new CommentViewHolder(v);
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final View lytParent;
        private final CircularImageView profileImg;
        private final TextView comments;
        private final TextView tvReplay;

        /**
         * Views are found once per holder, so binding does not repeat the lookups.
         */
        public CommentViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.name);
            this.name = (TextView) findViewById;
            View findViewById2 = v.findViewById(R.id.lyt_parent);
            this.lytParent = findViewById2;
            View findViewById3 = v.findViewById(R.id.profile_img);
            this.profileImg = (CircularImageView) findViewById3;
            View findViewById4 = v.findViewById(R.id.comments);
            this.comments = (TextView) findViewById4;
            View findViewById5 = v.findViewById(R.id.tv_replay);
            this.tvReplay = (TextView) findViewById5;
        }

        public final TextView getName() {
            return this.name;
        }

        public final CircularImageView getProfileImg() {
            return this.profileImg;
        }

        public final TextView getComments() {
            return this.comments;
        }

        public final TextView getTvReplay() {
            return this.tvReplay;
        }
    }

    public static final Context getContext(CommentAdapter adapter) {
        return adapter.context;
    }
}
