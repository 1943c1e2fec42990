/*
 * Public fields group the views of one list row. They cover a video item (thumbnail, play icon,
 * title, description, publish text and progress), a promotional item (image, text and progress),
 * and share and dislike icons. There is no behaviour, and any field a caller does not assign stays
 * null.
 */
package com.seldezo.newhindimovies.model;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LVHolder {
    public ImageView PromotionalImage;

    public ImageView videoPlay;
    public ImageView videoThumb;

    public TextView videoTitle;
    public TextView videoDescription;
    public TextView videoPublishAt;
    public ProgressBar videoProgress;

    public TextView PromotionalText;
    public ProgressBar promotionProgress;

    public ImageView image_share;
    public ImageView image_disLike;
}
