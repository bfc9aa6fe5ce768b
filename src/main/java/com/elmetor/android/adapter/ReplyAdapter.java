/*
 * Binds CommentItem replies to card_reply rows, one row per list entry, showing the user name, the
 * text and the profile picture loaded by Picasso. The constructor stores the caller's list without
 * copying it, so later changes by the caller appear once the adapter is notified.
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

public final class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.CommentViewHolder> {
    private final Context context;
    /**
     * The empty starting list is always replaced by the constructor argument.
     */
    private ArrayList<CommentItem> items = new ArrayList();

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        private final TextView commentsView;
        private final CircularImageView profileImage;
        private final View parentView;
        private final TextView nameView;

        public CommentViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.parentView = view.findViewById(R.id.lyt_parent);
            this.profileImage = (CircularImageView) view.findViewById(R.id.profile_img);
            this.commentsView = (TextView) view.findViewById(R.id.comments);
        }

        public final TextView getCommentsView() {
            return this.commentsView;
        }

        public final CircularImageView getProfileImage() {
            return this.profileImage;
        }

        public final TextView getNameView() {
            return this.nameView;
        }
    }

    public ReplyAdapter(Context context, ArrayList<CommentItem> arrayList) {
        super();
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder commentViewHolder, int i) {
        Object obj = this.items.get(i);
        CommentItem commentItem = (CommentItem) obj;
        commentViewHolder.getNameView().setText(commentItem.getUserName());
        commentViewHolder.getCommentsView().setText(commentItem.getText());
        // Picasso's into cancels any earlier request on the same ImageView, so a recycled row does
        // not end up showing the previous user's picture.
        Picasso.get().load(commentItem.getUserImageUrl()).into(commentViewHolder.getProfileImage());
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row its layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_reply, viewGroup, false);
        return new CommentViewHolder(inflate);
    }
}
