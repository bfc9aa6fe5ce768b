/*
 * Opens ItemMovieActivity for one genre when its more button is clicked, passing the genre's id,
 * its name as the title and the fixed type genre; the context comes from the owning GenreAdapter.
 */
package com.elmetor.android.adapter;

import android.content.Intent;
import android.view.View;

import com.elmetor.android.ItemMovieActivity;
import com.elmetor.android.model.GenreItem;

final class GenreClickListener implements View.OnClickListener
{
	final GenreAdapter adapter;
	final GenreItem genre;

	GenreClickListener(GenreAdapter adapter, GenreItem genre) {
		this.adapter = adapter;
		this.genre = genre;
	}

	@Override
	public final void onClick(View it) {
		Intent intent = new Intent(GenreAdapter.getContext(this.adapter), ItemMovieActivity.class);
		intent.putExtra("id", this.genre.getId());
		intent.putExtra("title", this.genre.getName());
		intent.putExtra("type", "genre");
		GenreAdapter.getContext(this.adapter).startActivity(intent);
	}
}
