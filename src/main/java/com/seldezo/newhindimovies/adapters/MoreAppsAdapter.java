package com.seldezo.newhindimovies.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seldezo.newhindimovies.R;
import com.seldezo.newhindimovies.listener.MoreAppsClickListener;
import com.seldezo.newhindimovies.model.RedirectionModel;

import java.util.ArrayList;

/**
 * Horizontal list of "more apps", appImage and appName; a tap reports its position.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<CategoriesItem_Adapter.TileViewHolder> {

	private ArrayList<RedirectionModel> apps;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public MoreAppsAdapter(Context context, ArrayList<RedirectionModel> list) {
		this.apps = list;
		this.imageLoader = ImageLoader.getInstance();
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		this.options = new DisplayImageOptions.Builder().cacheOnDisc().build();
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public CategoriesItem_Adapter.TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CategoriesItem_Adapter.TileViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.category_row_tile, parent, false));
	}

	@Override
	public void onBindViewHolder(CategoriesItem_Adapter.TileViewHolder holder, final int position) {
		holder.bind(imageLoader, options, apps.get(position).appImage, apps.get(position).appName);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreAppsClickListener.getInstance().changeState(position);
			}
		});
	}
}
