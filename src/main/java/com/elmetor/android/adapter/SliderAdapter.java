/*
 * Feeds a ViewPager slider with one page per media item, inflating item_slider for each page and
 * adding it to the container. In the full mode each page shows the item's title and a Picasso
 * thumbnail, and a tap goes to SliderClickListener; in the simple mode the page is inflated with
 * no data or listener. The page view itself is the key object, which isViewFromObject compares and
 * destroyItem removes.
 */
package com.elmetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.elmetor.android.R;
import com.elmetor.android.model.MediaItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter
{
	Context context;
	private boolean simple;
	private LayoutInflater inflater;
	ArrayList<MediaItem> items;

	public SliderAdapter(Context context, boolean simple, ArrayList<MediaItem> items)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.simple = simple;
		this.items = items;

	}


	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a
		// changed items list is shown instead of stale pages.
		return POSITION_NONE;
	}


	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		View view;
		if (simple)
		{
			view = inflater.inflate(R.layout.item_slider, container, false);
		}
		else
		{
			view = inflater.inflate(R.layout.item_slider, container, false);
			RelativeLayout relativeLayout = view.findViewById(R.id.lyt_parent);
			MediaItem item = items.get(position);
			TextView textView = view.findViewById(R.id.textView);
			textView.setText(item.getTitle());

			ImageView imageView = view.findViewById(R.id.imageview);

			Picasso.get().load(item.getThumbnail()).into(imageView);
			relativeLayout.setOnClickListener(new SliderClickListener(this, item));
		}

		container.addView(view);
		return view;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}


	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view.equals(object);
	}
}
