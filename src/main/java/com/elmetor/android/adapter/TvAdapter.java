/*
 * Shows media items as cards with a title and a Picasso thumbnail, animating each card in as it is
 * bound. LiveTvHomeClickListener reaches the constructor's ItemClickListener through
 * getOpenDetail, so a tap passes the item's video type and id to whoever built the adapter. As in
 * PosterAdapter, lastPosition carries the last bound position from one bind to the next to choose
 * the animation direction.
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

import com.elmetor.android.R;
import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class TvAdapter extends RecyclerView.Adapter<TvAdapter.LiveTvHomeViewHolder>
{
	private final Context context;
	private ArrayList<MediaItem> items;
	private ItemClickListener openDetail;
	/**
	 * Starts at 0 and is shared by all holders, so it reflects the order of binds, not a per-card
	 * value.
	 */
	private int lastPosition;
	@Override
	public int getItemCount()
	{
		return items.size();
	}




	public TvAdapter(@NonNull Context ctx, @NonNull ArrayList<MediaItem> items, @NonNull ItemClickListener openDetail)
	{
		this.items = new ArrayList<MediaItem>();
		context = ctx;
		this.items = items;
		this.openDetail = openDetail;

	}


	@Override
	public void onViewRecycled(@NonNull LiveTvHomeViewHolder holder)
	{
		super.onViewRecycled(holder);
		// Clearing here keeps a half-played animation from showing on the view when it is reused
		// for another position.
		holder.itemView.clearAnimation();
	}


	@Override
	public void onBindViewHolder(@NonNull LiveTvHomeViewHolder holder, int position)
	{
		Object o = items.get(position);
		MediaItem singleItem = (MediaItem)o;
		holder.getName().setText((CharSequence)singleItem.getTitle());
		Picasso.get().load(singleItem.getThumbnail()).into(holder.getImage());
		// A position past the last bound one means forward scrolling and picks up_from_bottom;
		// otherwise down_from_top. The first bind compares 0 with 0, so card 0 drops in from the
		// top.
		Animation animation = AnimationUtils.loadAnimation(this.context, position > this.lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
		holder.itemView.startAnimation(animation);
		this.lastPosition = position;
		holder.getParentLayout().setOnClickListener((View.OnClickListener)(new LiveTvHomeClickListener(this, singleItem)));
	}

	@NonNull
	@Override
	public LiveTvHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from((Context) parent.getContext()).inflate(R.layout.card_live_tv_home, parent, false);
		return new LiveTvHomeViewHolder(v);
	}


	@NotNull
	public final ItemClickListener getOpenDetail()
	{
		return this.openDetail;
	}

	public final class LiveTvHomeViewHolder extends RecyclerView.ViewHolder
	{
		@NotNull
		private ImageView image;
		@NotNull
		private View parentLayout;
		@NotNull
		private TextView name;

		public LiveTvHomeViewHolder(@NonNull View v)
		{
			super(v);
			View view = v.findViewById(R.id.image);
			image = (ImageView)view;
			view = v.findViewById(R.id.name);
			name = (TextView)view;
			view = v.findViewById(R.id.lyt_parent);
			parentLayout = view;
		}


		@NotNull
		public final ImageView getImage()
		{
			return this.image;
		}

		@NotNull
		public final View getParentLayout()
		{
			return this.parentLayout;
		}

		@NotNull
		public final TextView getName()
		{
			return this.name;
		}
	}
}
