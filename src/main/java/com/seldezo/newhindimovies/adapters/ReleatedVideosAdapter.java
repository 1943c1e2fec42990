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
import com.seldezo.newhindimovies.listener.RelatedClickListener;
import com.seldezo.newhindimovies.model.Category;

import java.util.ArrayList;

/**
 * Horizontal list of related categories, image and name; a tap reports its position.
 */
public class ReleatedVideosAdapter extends RecyclerView.Adapter<CategoriesItem_Adapter.TileViewHolder> {

	private ArrayList<Category> categories;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ReleatedVideosAdapter(Context context, ArrayList<Category> list) {
		this.categories = list;
		this.imageLoader = ImageLoader.getInstance();
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		this.options = new DisplayImageOptions.Builder().cacheOnDisc().build();
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	@Override
	public CategoriesItem_Adapter.TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CategoriesItem_Adapter.TileViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.category_row_tile, parent, false));
	}

	@Override
	public void onBindViewHolder(CategoriesItem_Adapter.TileViewHolder holder, final int position) {
		holder.bind(imageLoader, options, categories.get(position).getImage(),
				categories.get(position).getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RelatedClickListener.getInstance().changeState(position);
			}
		});
	}
}
