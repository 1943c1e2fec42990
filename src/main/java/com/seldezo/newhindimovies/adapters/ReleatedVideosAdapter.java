/*
 * Supplies TileListAdapter with Category items: each tile shows the category's image and name, and
 * a tap sends the tile's adapter position to the RelatedClickListener singleton, which then has to
 * map it back to this list.
 */
package com.seldezo.newhindimovies.adapters;

import android.content.Context;

import com.seldezo.newhindimovies.listener.RelatedClickListener;
import com.seldezo.newhindimovies.model.Category;

import java.util.ArrayList;

/**
 * Horizontal list of related categories, image and name; a tap reports its position.
 */
public class ReleatedVideosAdapter extends TileListAdapter<Category> {

	public ReleatedVideosAdapter(Context context, ArrayList<Category> list) {
		super(context, list);
	}

	@Override
	String image(Category category) {
		return category.getImage();
	}

	@Override
	String name(Category category) {
		return category.getName();
	}

	@Override
	void tapped(int position) {
		RelatedClickListener.getInstance().changeState(position);
	}
}
