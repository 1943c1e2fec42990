/*
 * Shows a list of Video objects in a RecyclerView, with one of three row layouts picked from each
 * video's getCategoryIsSingleVideo value: a header text row, a single-video card (title,
 * description, round thumbnail and share icon), and a smaller card (title and thumbnail).
 * getItemViewType returns that value, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder casts the holder by the same value, so the three switches must stay in step.
 * Thumbnails come from the shared Universal Image Loader instance, and its listener shows a row's
 * progress bar while loading. Taps are not handled here: they go to the VideoClickListener and
 * ShareVideoClickListener singletons.
 */
package com.seldezo.newhindimovies.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.seldezo.newhindimovies.R;
import com.seldezo.newhindimovies.listener.ShareVideoClickListener;
import com.seldezo.newhindimovies.listener.VideoClickListener;
import com.seldezo.newhindimovies.model.Video;
import com.seldezo.newhindimovies.utillities.ServerUtillities;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoListingReAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	List<Video> videos;
	/**
	 * Set once from the list's size at construction; getItemCount reads the list's live size
	 * instead.
	 */
	int videoCount;
	/**
	 * Text shown in every CONTENT_TEXT row; a null or empty value hides that row's text view.
	 */
	String headerText;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Context vContext;

	public VideoListingReAdapter(Context context, List<Video> list,
			String stext) {
		this.videos = list;
		this.videoCount = list.size();
		this.headerText = stext;
		this.vContext = context;
		this.imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so every adapter built calls init on the same
		// instance; once it is initialised, the library keeps its first configuration and ignores
		// later init calls.
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// Disk caching lets a thumbnail that was downloaded once be reloaded from disk when its
		// row is bound again.
		this.options = new DisplayImageOptions.Builder().cacheOnDisc().build();

	}

	@Override
	public int getItemCount() {

		// Uses the list's current size, so items added to the same list after construction are
		// counted once the adapter is notified.
		return videos.size();

	}

	@Override
	public int getItemViewType(int position) {

		Video video = videos.get(position);
		// Any flag value other than the three constants maps to -1, which onCreateViewHolder turns
		// into an empty placeholder row.
		switch (video.getCategoryIsSingleVideo()) {
		case Video.CONTENT_TEXT:
			return Video.CONTENT_TEXT;
		case Video.ONE_ITEM:
			return Video.ONE_ITEM;
		case Video.TWO_ITEMS:
			return Video.TWO_ITEMS;
		default:
			return -1;
		}

	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
			final int position) {
		final Video video = videos.get(position);

		if (video != null) {
			switch (video.getCategoryIsSingleVideo()) {
			case Video.CONTENT_TEXT:
				// GONE rather than INVISIBLE, so the header row takes up no space when there is no
				// text.
				if (!TextUtils.isEmpty(headerText)) {
					((TextViewHolder) holder).textContent
							.setVisibility(View.VISIBLE);
					((TextViewHolder) holder).textContent.setText(headerText);
				} else {
					((TextViewHolder) holder).textContent
							.setVisibility(View.GONE);
				}
				break;
			case Video.ONE_ITEM:
				((SingleVideoViewHolder) holder).videoTitle.setText(video
						.getVideoTitle());
				((SingleVideoViewHolder) holder).videoDescription.setText(video
						.getVideoDescription());

				// The URL is the base thumbnail URL plus the video id plus a fixed file name; for
				// an id "abc" it is videoThumbUrl + "abc/hqdefault.jpg".
				String thumbnailUrl = ServerUtillities.videoThumbUrl
						+ video.getVideoId() + "/hqdefault.jpg";
				// The listener makes the row's progress bar visible when loading starts and hides
				// it on completion, failure or cancellation, so the bar never stays up after a
				// load ends.
				imageLoader
						.displayImage(
								thumbnailUrl,
								((SingleVideoViewHolder) holder).imgIcon,
								options,
								new ImageLoadingListener() {

									@Override
									public void onLoadingCancelled(
											String arg0, View arg1) {

										((SingleVideoViewHolder) holder).videoProgress
												.setVisibility(View.GONE);
									}

									@Override
									public void onLoadingComplete(String arg0,
											View arg1, Bitmap arg2) {

										((SingleVideoViewHolder) holder).videoProgress
												.setVisibility(View.GONE);

									}

									@Override
									public void onLoadingFailed(String arg0,
											View arg1, FailReason arg2) {

										((SingleVideoViewHolder) holder).videoProgress
												.setVisibility(View.GONE);
									}

									@Override
									public void onLoadingStarted(String arg0,
											View arg1) {

										((SingleVideoViewHolder) holder).videoProgress
												.setVisibility(View.VISIBLE);
									}
								}, new ImageLoadingProgressListener() {

									// Left empty: the progress bar is only toggled at start and
									// end, not updated with byte counts.
									@Override
									public void onProgressUpdate(String imageUri,
											View view, int current, int total) {
									}
								});
				((SingleVideoViewHolder) holder).card_view
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Sends the position captured when this row was bound; the card
								// and the thumbnail report the same position.
								VideoClickListener.getInstance().changeState(
										position);

							}
						});
				((SingleVideoViewHolder) holder).imgIcon
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								VideoClickListener.getInstance().changeState(
										position);

							}
						});
				((SingleVideoViewHolder) holder).shareApppImage
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Sends the title and a share link built from the share base URL
								// plus the video id, e.g. videoShareLink + "abc".
								ShareVideoClickListener.getInstance()
										.changeState(
												video.getVideoTitle(),
												ServerUtillities.videoShareLink
														+ video.getVideoId());

							}
						});

				break;

			case Video.TWO_ITEMS:

				((TwoVideosViewHolder) holder).txtTitle.setText(video
						.getVideoTitle());

				// Same thumbnail URL scheme as single-video rows.
				String image = ServerUtillities.videoThumbUrl
						+ video.getVideoId() + "/hqdefault.jpg";
				// Same progress-bar handling as the single-video row, using this holder's own bar.
				imageLoader.displayImage(image,
						((TwoVideosViewHolder) holder).imgIcon, options,
						new ImageLoadingListener() {

							@Override
							public void onLoadingCancelled(String arg0,
									View arg1) {

								((TwoVideosViewHolder) holder).videoProgress
										.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String arg0,
									View arg1, Bitmap arg2) {

								((TwoVideosViewHolder) holder).videoProgress
										.setVisibility(View.GONE);

							}

							@Override
							public void onLoadingFailed(String arg0,
									View arg1, FailReason arg2) {

								((TwoVideosViewHolder) holder).videoProgress
										.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingStarted(String arg0,
									View arg1) {

								((TwoVideosViewHolder) holder).videoProgress
										.setVisibility(View.VISIBLE);
							}
						}, new ImageLoadingProgressListener() {

							@Override
							public void onProgressUpdate(String imageUri,
									View view, int current, int total) {
							}
						});
				((TwoVideosViewHolder) holder).card_view
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								VideoClickListener.getInstance().changeState(
										position);

							}
						});
				((TwoVideosViewHolder) holder).imgIcon
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								VideoClickListener.getInstance().changeState(
										position);
							}
						});
				// These rows have no share icon, so only the card and the thumbnail get click
				// handlers.
				break;
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		RecyclerView.ViewHolder viewHolder = null;
		// viewType is the value returned by getItemViewType for the row.
		switch (viewType) {
		case Video.CONTENT_TEXT:
			viewHolder = new TextViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(R.layout.singlecategorytext,
					parent, false));
			break;
		case Video.ONE_ITEM:
			viewHolder = new SingleVideoViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.video_item_row_single, parent, false));
			break;
		case Video.TWO_ITEMS:
			viewHolder = new TwoVideosViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(R.layout.video_item_row_re,
					parent, false));
			break;
		default:
			// Any other type gets an empty row, which onBindViewHolder leaves as it is.
			viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
			};
			break;
		}
		return viewHolder;
	}

	/**
	 * Holder for ONE_ITEM rows; it looks up its views once by id in video_item_row_single, and the
	 * outer adapter reads its private fields directly, which Java allows for nested classes.
	 */
	public static class SingleVideoViewHolder extends
			RecyclerView.ViewHolder {

		private TextView videoTitle, videoDescription;
		private CircleImageView imgIcon;
		private CardView card_view;
		private ProgressBar videoProgress;
		private ImageView shareApppImage;

		public SingleVideoViewHolder(View itemView) {
			super(itemView);
			videoTitle = (TextView) itemView.findViewById(R.id.videoTitle);
			videoDescription = (TextView) itemView
					.findViewById(R.id.videoDescription);
			imgIcon = (CircleImageView) itemView
					.findViewById(R.id.imgIcon);
			card_view = (CardView) itemView.findViewById(R.id.card_view);
			videoProgress = (ProgressBar) itemView
					.findViewById(R.id.videoProgress);
			shareApppImage = (ImageView) itemView
					.findViewById(R.id.shareApppImage);
		}
	}
	
	/**
	 * Holder for CONTENT_TEXT rows, keeping the txtcontent view from singlecategorytext.
	 */
	public static class TextViewHolder extends
	RecyclerView.ViewHolder {
TextView textContent;
public TextViewHolder(View itemView) {
super(itemView);
	textContent = (TextView) itemView.findViewById(R.id.txtcontent);
	
	}
}

	/**
	 * Holder for TWO_ITEMS rows from video_item_row_re; here the thumbnail is a plain ImageView,
	 * not the round one used by single-video rows.
	 */
	public static class TwoVideosViewHolder extends
			RecyclerView.ViewHolder {

		private TextView txtTitle;
		private ImageView imgIcon;
		private CardView card_view;
		private ProgressBar videoProgress;

		public TwoVideosViewHolder(View itemView) {
			super(itemView);
			txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
			imgIcon = (ImageView) itemView
					.findViewById(R.id.imgIcon);
			card_view = (CardView) itemView.findViewById(R.id.card_view);
			videoProgress = (ProgressBar) itemView
					.findViewById(R.id.videoProgress);

		}
	}

}
