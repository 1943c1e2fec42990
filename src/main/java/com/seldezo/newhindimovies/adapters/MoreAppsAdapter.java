/*
 * Supplies TileListAdapter with RedirectionModel items: each tile shows appImage and appName, and
 * a tap sends the tile's adapter position, not the package name, to the MoreAppsClickListener
 * singleton.
 */
package com.seldezo.newhindimovies.adapters;

import android.content.Context;

import com.seldezo.newhindimovies.listener.MoreAppsClickListener;
import com.seldezo.newhindimovies.model.RedirectionModel;

import java.util.ArrayList;

/**
 * Horizontal list of "more apps", appImage and appName; a tap reports its position.
 */
public class MoreAppsAdapter extends TileListAdapter<RedirectionModel> {

	public MoreAppsAdapter(Context context, ArrayList<RedirectionModel> list) {
		super(context, list);
	}

	@Override
	String image(RedirectionModel app) {
		return app.appImage;
	}

	@Override
	String name(RedirectionModel app) {
		return app.appName;
	}

	@Override
	void tapped(int position) {
		MoreAppsClickListener.getInstance().changeState(position);
	}
}
