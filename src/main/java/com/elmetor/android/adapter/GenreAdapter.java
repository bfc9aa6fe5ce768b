/*
 * Shows one card per genre, each with a title, a horizontal row of posters and a more button.
 * Binding a card builds a fresh PosterAdapter over that genre's items and passes this adapter as
 * its click listener, so a poster tap comes back to onItemClick, which opens DetailsActivity with
 * the item's type and id. The more button gets a GenreClickListener, which reads the context
 * through the static getContext to open the genre's full list.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetor.android.DetailsActivity;
import com.elmetor.android.R;
import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.GenreItem;
import com.elmetor.android.model.MediaItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreViewHolder> implements ItemClickListener
{
	/**
	 * Used to start activities and to build each row's adapter and layout manager;
	 * GenreClickListener reaches it through getContext.
	 */
	private final Context context;
	private ArrayList<GenreItem> items;

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	private ArrayList<MediaItem> videos;


	public GenreAdapter(@NonNull Context ctx, @NonNull ArrayList<GenreItem> items)
	{
		this.items = new ArrayList<>();
		videos = new ArrayList<>();
		context = ctx;
		this.items = items;

	}


	@Override
	public void onBindViewHolder(@NonNull GenreViewHolder holder, int position)
	{
		Object o = items.get(position);
		GenreItem genre = (GenreItem)o;
		holder.getNameText().setText((CharSequence)genre.getName());
		// A new inner adapter and layout manager are made on every bind, so a recycled card never
		// keeps the previous genre's posters.
		PosterAdapter adapter = new PosterAdapter(this.context, (ArrayList)genre.getItems(), (ItemClickListener)this);
		// false keeps the posters in list order from the start edge.
		holder.getRecyclerView().setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)));
		holder.getRecyclerView().setAdapter((RecyclerView.Adapter)adapter);
		holder.getMoreButton().setOnClickListener((View.OnClickListener) (new GenreClickListener(this, genre)));

	}


	@Override
	public void onItemClick(String videoType, String id)
	{
		Intent intent = new Intent((Context)this.context, DetailsActivity.class);
		intent.putExtra("vType", videoType);
		intent.putExtra("id", id);
		// NEW_TASK lets startActivity run from a context that may not be an activity; CLEAR_TOP
		// reuses a DetailsActivity already in the task by closing whatever sits above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.context.startActivity(intent);
	}

	@NonNull
	@Override
	public GenreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// attachToRoot is false because the RecyclerView attaches the card itself; the parent is
		// still passed so the layout's params apply.
		View v = LayoutInflater.from((Context) parent.getContext()).inflate(R.layout.card_genre_home, parent, false);
		return new GenreViewHolder(v);
	}


	public final class GenreViewHolder extends RecyclerView.ViewHolder
	{
		@NotNull
		private TextView nameText;
		@NotNull
		private RecyclerView recyclerView;
		@NotNull
		private Button moreButton;

		/**
		 * Looks up the three child views once per inflated card, so each bind reuses them without
		 * searching the view tree again.
		 */
		public GenreViewHolder(@NonNull View v)
		{
			super(v);
			View view = v.findViewById(R.id.tv_name);
			nameText = (TextView)view;
			view = v.findViewById(R.id.recyclerView);
			recyclerView =(RecyclerView)view;
			view = v.findViewById(R.id.btn_more);
			moreButton =(Button)view;

		}

		@NotNull
		public final Button getMoreButton()
		{
			return this.moreButton;
		}

		@NotNull
		public final TextView getNameText()
		{
			return this.nameText;
		}

		@NotNull
		public final RecyclerView getRecyclerView()
		{
			return this.recyclerView;
		}
	}


	@NonNull
	public static final Context getContext(GenreAdapter adapter)
	{
		return adapter.context;
	}
}
