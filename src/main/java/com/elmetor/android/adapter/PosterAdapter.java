/*
 * Shows media items as poster cards with a title, a type label and a Picasso thumbnail, each
 * sliding in as it is bound. GenreAdapter creates one per genre row and passes itself as the click
 * listener. A tap runs through HomeCardClickListener, which reads getOpenDetail and passes the
 * item's video type and id on. The lastPosition field links successive binds, picking the
 * animation direction from whether the new position lies after the last one bound.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elmetor.android.R;
import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.HomeCardViewHolder>
{
	private final Context context;
	private ArrayList<MediaItem> items;
	private ItemClickListener openDetail;
	/**
	 * Position of the most recently bound card, starting at 0; shared by all holders, so it
	 * follows scroll direction rather than any one card.
	 */
	private int lastPosition;
	@Override
	public int getItemCount()
	{
		return items.size();
	}



	public PosterAdapter(@NonNull Context ctx, @NonNull ArrayList<MediaItem> items, @NonNull ItemClickListener openDetail)
	{
		this.items = new ArrayList<MediaItem>();
		context = ctx;
		this.items = items;
		this.openDetail = openDetail;

	}


	@Override
	public void onViewRecycled(@NonNull HomeCardViewHolder holder)
	{
		super.onViewRecycled(holder);
		// Stops any running entry animation so the view does not carry it into its next bind.
		holder.itemView.clearAnimation();
	}


	@Override
	public void onBindViewHolder(@NonNull HomeCardViewHolder holder, int position)
	{
		Object o = items.get(position);
		MediaItem singleItem =  (MediaItem)o;

		holder.getName().setText((CharSequence)singleItem.getTitle());
		// Scrolling forward binds higher positions, so cards rise from below; scrolling back, or
		// rebinding the same position, uses down_from_top. After binding 4, binding 5 picks
		// up_from_bottom and binding 3 picks down_from_top.
		Animation animation = AnimationUtils.loadAnimation(this.context, position > this.lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
		holder.itemView.startAnimation(animation);
		this.lastPosition = position;
		// Known type codes get display labels, tvseries showing Series and movie showing Movie;
		// any other code is shown as it is.
		if (singleItem.getVideoType().equals("tvseries")) {
			holder.getVideoType().setText((CharSequence)"Series");
		} else if (singleItem.getVideoType().equals("movie")) {
			holder.getVideoType().setText((CharSequence)"Movie");
		} else {
			holder.getVideoType().setText((CharSequence)singleItem.getVideoType());
		}


		Picasso.get().load(singleItem.getThumbnail()).into(holder.getImage());
		holder.getParentLayout().setOnClickListener((View.OnClickListener)(new HomeCardClickListener(this, singleItem)));
	}

	@NonNull
	@Override
	public HomeCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from((Context) parent.getContext()).inflate(R.layout.card_home_view, parent, false);
		return new HomeCardViewHolder(v);
	}


	@NotNull
	public final ItemClickListener getOpenDetail()
	{
		return this.openDetail;
	}

	public final class HomeCardViewHolder extends RecyclerView.ViewHolder
	{
		@NotNull
		private ImageView image;
		@NotNull
		private MaterialRippleLayout parentLayout;
		@NotNull
		private TextView name;
		@NotNull
		private TextView videoType;

		public HomeCardViewHolder(@NonNull View v) {
			super(v);
			View view = v.findViewById(R.id.image);
			image = (ImageView)view;
			view = v.findViewById(R.id.name);
			name = (TextView)view;
			view = v.findViewById(R.id.vidtype);
			videoType = (TextView)view;
			view = v.findViewById(R.id.lyt_parent);
			parentLayout = (MaterialRippleLayout)view;
		}


		@NotNull
		public final ImageView getImage()
		{
			return this.image;
		}

		@NotNull
		public final MaterialRippleLayout getParentLayout()
		{
			return this.parentLayout;
		}

		@NotNull
		public final TextView getName()
		{
			return this.name;
		}

		@NotNull
		public final TextView getVideoType()
		{
			return this.videoType;
		}
	}
}
