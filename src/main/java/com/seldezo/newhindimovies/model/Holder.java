/*
 * Public fields hold references to one row's views: a name label, a thumbnail, download, share and
 * set-as-wallpaper buttons, and a progress bar. The class has no behaviour, and every field is
 * null until a caller assigns it.
 */
package com.seldezo.newhindimovies.model;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Holder {
    public TextView categoryName;
    public ImageView categoryThumb;
    public Button downloadBtn, shareBtn, setAsWallpaperBtn;
    public ProgressBar proBar;
}
