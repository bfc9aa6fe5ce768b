/*
 * Lists media items as cards with a title and a thumbnail loaded by Picasso. Each bound card gets
 * a LiveTvClickListener tied to its item, which calls the ItemClickListener passed to the
 * constructor, so the owner of that listener decides what a tap does. Unlike PosterAdapter and
 * TvAdapter, it plays no entry animation.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.LiveTvViewHolder>
{
	private final Context context;
	private ArrayList<MediaItem> items;
	/**
	 * Called by LiveTvClickListener through getOpenDetail on every card tap.
	 */
	private ItemClickListener openDetail;
	@Override
	public int getItemCount()
	{
		return items.size();
	}


	@Override
	public void onBindViewHolder(@NonNull LiveTvViewHolder holder, int position)
	{
		Object o = items.get(position);
		MediaItem singleItem = (MediaItem)o;
		holder.getName().setText((CharSequence)singleItem.getTitle());
		// Picasso loads the image off the main thread; a new request for the same ImageView
		// replaces the earlier one, so a recycled holder shows only its current item's thumbnail.
		Picasso.get().load(singleItem.getThumbnail()).into(holder.getImage());
		// A new listener per bind keeps the tap tied to the item now shown, not the one the
		// recycled view held before.
		holder.getParentLayout().setOnClickListener((View.OnClickListener)(new LiveTvClickListener(this, singleItem)));
	}


	public ItemAdapter(@NonNull Context ctx, @NonNull ArrayList<MediaItem> items, @NonNull ItemClickListener openDetail)
	{
		this.items = new ArrayList<MediaItem>();
		context = ctx;
		this.items = items;
		this.openDetail = openDetail;


	}

	@NonNull
	@Override
	public LiveTvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from((Context) parent.getContext()).inflate(R.layout.card_live_tv, parent, false);
		return new LiveTvViewHolder(v);
	}


	@NotNull
	public final ItemClickListener getOpenDetail()
	{
		return this.openDetail;
	}

	public final class LiveTvViewHolder extends RecyclerView.ViewHolder
	{
		@NotNull
		private ImageView image;
		@NotNull
		private View parentLayout;
		@NotNull
		private TextView name;

		public LiveTvViewHolder(@NonNull View v)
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
