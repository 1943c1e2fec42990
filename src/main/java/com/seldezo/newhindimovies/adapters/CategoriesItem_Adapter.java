/*
 * Turns one Category list into the rows of the categories screen, where each row's
 * getCategoryIsSingleVideo() value picks both the layout inflated and how the row is filled.
 * Slider rows get one image per RedirectionModel, feature rows one text per entry of features,
 * heading and text rows a fixed string, and CATEGORY_TYPE_ONE rows a tile sized to heightRequired.
 * Taps start nothing here: they hand a package name, a feature index or an adapter position to the
 * listener singletons. The constructor initialises the process-wide ImageLoader that every image
 * bind then uses.
 */
package com.seldezo.newhindimovies.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seldezo.newhindimovies.R;
import com.seldezo.newhindimovies.listener.CategoryClickListener;
import com.seldezo.newhindimovies.listener.ClickCallbackListener;
import com.seldezo.newhindimovies.listener.FeatureClickListener;
import com.seldezo.newhindimovies.model.Category;
import com.seldezo.newhindimovies.model.RedirectionModel;

import java.util.ArrayList;

/**
 * Rows of the categories grid, one kind per Category row constant, picked by
 * getCategoryIsSingleVideo(). Taps reach the screen through the listener singletons.
 */
public class CategoriesItem_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private ArrayList<Category> categories;
	/**
	 * Pixel height forced onto every tile row at bind time; the tile's width is forced to match
	 * its parent.
	 */
	private int heightRequired;
	private ArrayList<RedirectionModel> redirections;
	/**
	 * Multiplier from dp to pixels, used only to size slider images.
	 */
	private float density;
	/**
	 * Kept apart from categories: each entry becomes one text in a FEATURE_TYPE row, and a tap
	 * reports its index in this list.
	 */
	private ArrayList<Category> features;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public CategoriesItem_Adapter(Context context, ArrayList<Category> list, int heightRequired,
			ArrayList<RedirectionModel> redirections, float density, ArrayList<Category> features) {
		this.categories = list;
		this.heightRequired = heightRequired;
		this.redirections = redirections;
		this.density = density;
		this.features = features;
		this.imageLoader = ImageLoader.getInstance();
		// ImageLoader is a singleton, so this init serves every adapter that calls getInstance();
		// it must run before any displayImage call in binding.
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// Images are also cached on disc, so a recycled row can show them again without another
		// download.
		this.options = new DisplayImageOptions.Builder().cacheOnDisc().build();
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the row constant itself, so onCreateViewHolder and onBindViewHolder
		// switch on the same value and each cast in bind matches the holder created for that type.
		return categories.get(position).getCategoryIsSingleVideo();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Slider and feature rows share the horizontal layout, tiles reuse TileListAdapter's
		// holder, and every other value gets the text layout. A value that bind does not list gets
		// a text row that is never filled.
		switch (viewType) {
		case Category.SLIDER_TYPE:
		case Category.FEATURE_TYPE:
			return new RowViewHolder(inflater.inflate(R.layout.category_row_slider, parent, false));
		case Category.CATEGORY_TYPE_ONE:
			return new TileListAdapter.TileViewHolder(inflater.inflate(R.layout.category_row_tile, parent, false));
		default:
			return new RowViewHolder(inflater.inflate(R.layout.category_row_text, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		Category category = categories.get(position);
		switch (category.getCategoryIsSingleVideo()) {
		case Category.SLIDER_TYPE:
			LinearLayout slider = ((RowViewHolder) holder).sliderLayout;
			// Holders are recycled, so without clearing, a rebound slider would append a second
			// set of images after the first.
			slider.removeAllViews();
			// Example: density 2.0 gives side 240 px, so each image is 480 by 240 px, a 2:1 box.
			int side = (int) (120 * density);
			for (final RedirectionModel redirection : redirections) {
				ImageView image = new ImageView(slider.getContext());
				image.setBackgroundResource(R.color.placeholder);
				image.setContentDescription(redirection.appName);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setLayoutParams(new LinearLayout.LayoutParams(side * 2, side));
				imageLoader.displayImage(redirection.appImage, image, options);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reports the app's package name, not the image's position in the slider.
						ClickCallbackListener.getInstance().changeState(redirection.appPackageName);
					}
				});
				slider.addView(image);
			}
			break;
		case Category.CATEGORY_TEXT:
			((RowViewHolder) holder).heading.setText(R.string.category_text);
			break;
		case Category.FEATURE_HEADING:
			((RowViewHolder) holder).heading.setText(R.string.feature_heading);
			break;
		case Category.FEATURE_TYPE:
			LinearLayout row = ((RowViewHolder) holder).sliderLayout;
			// Cleared for the same reason as the slider: a recycled row would otherwise pile up
			// texts.
			row.removeAllViews();
			for (int i = 0; i < features.size(); i++) {
				// The anonymous listener cannot capture the changing loop variable, so each text
				// gets its own final copy.
				final int index = i;
				TextView feature = new TextView(row.getContext());
				feature.setText(features.get(i).getName());
				// Padding is in raw pixels here, not scaled by density like the slider images.
				feature.setPadding(16, 16, 16, 16);
				feature.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FeatureClickListener.getInstance().changeState(index);
					}
				});
				row.addView(feature);
			}
			break;
		case Category.CATEGORY_HEADING:
			((RowViewHolder) holder).heading.setText(R.string.category_heading);
			break;
		case Category.CATEGORY_TYPE_ONE:
			TileListAdapter.TileViewHolder tile = (TileListAdapter.TileViewHolder) holder;
			// Overwritten on every bind so each tile fills the width and has heightRequired,
			// whatever size the tile layout declares.
			tile.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
			tile.itemView.getLayoutParams().height = heightRequired;
			tile.bind(imageLoader, options, category.getImage(), category.getName());
			tile.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position counts the rows before the tiles; with slider, text and heading
					// first, the first tile reports 3.
					CategoryClickListener.getInstance().changeState(position);
				}
			});
			break;
		}
	}

	/**
	 * A horizontal row (slider, features) or a text row (text, headings).
	 */
	static class RowViewHolder extends RecyclerView.ViewHolder {
		LinearLayout sliderLayout;
		TextView heading;

		RowViewHolder(View itemView) {
			super(itemView);
			// Only one of the two views exists in a given layout; findViewById leaves the other
			// null, and bind touches only the view that belongs to the row's type.
			sliderLayout = (LinearLayout) itemView.findViewById(R.id.sliderLayout);
			heading = (TextView) itemView.findViewById(R.id.txtHeading);
		}
	}
}
