/*
 * Base for tile lists: a subclass says how an item gives its image URL and its name and what a tap
 * does, while this class inflates category_row_tile, fills it through TileViewHolder.bind and
 * wires the click. CategoriesItem_Adapter also builds TileViewHolder for its own tile rows, so the
 * holder's view ids and bind serve both adapters, and a change to them must suit both.
 */
package com.seldezo.newhindimovies.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seldezo.newhindimovies.R;

import java.util.ArrayList;

/**
 * A list of tiles, each an image with a name under it; a tap reports the tile's position.
 */
abstract class TileListAdapter<T> extends RecyclerView.Adapter<TileListAdapter.TileViewHolder> {

	private ArrayList<T> items;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	TileListAdapter(Context context, ArrayList<T> items) {
		this.items = items;
		this.imageLoader = ImageLoader.getInstance();
		// Same singleton and same init as in CategoriesItem_Adapter; whichever adapter is built
		// first initialises it.
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		this.options = new DisplayImageOptions.Builder().cacheOnDisc().build();
	}

	abstract String image(T item);

	abstract String name(T item);

	abstract void tapped(int position);

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TileViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.category_row_tile, parent, false));
	}

	@Override
	public void onBindViewHolder(TileViewHolder holder, final int position) {
		holder.bind(imageLoader, options, image(items.get(position)), name(items.get(position)));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the position the holder was bound at; the subclass decides where it
				// goes.
				tapped(position);
			}
		});
	}

	static class TileViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView name;

		TileViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.tileImage);
			name = (TextView) itemView.findViewById(R.id.tileName);
		}

		/**
		 * Sets the name at once, then starts the image load into the same ImageView with the
		 * caller's options.
		 */
		void bind(ImageLoader imageLoader, DisplayImageOptions options, String imageUrl, String text) {
			name.setText(text);
			imageLoader.displayImage(imageUrl, image, options);
		}
	}
}
