/*
 * Shows one video's details: its title, its description and a thumbnail built from the videoId
 * extra, plus a shuffled row of related categories from TabsFragment.completeList and a shuffled
 * row of up to three redirection entries. A tap on the thumbnail or on a related item records the
 * choice in clickedFromList, clickedPosition and isBackPressed, then either shows an interstitial
 * or goes straight on. When the ad closes, adListener calls openNewActivity, which reads those
 * fields to pick a destination and then finishes this screen. Back presses take the same path,
 * with isBackPressed making openNewActivity only finish. The banner and interstitial are rebuilt
 * on each resume while a connection exists.
 */
package com.seldezo.newhindimovies;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.seldezo.newhindimovies.adapters.MoreAppsAdapter;
import com.seldezo.newhindimovies.adapters.ReleatedVideosAdapter;
import com.seldezo.newhindimovies.listener.MoreAppsClickListener;
import com.seldezo.newhindimovies.listener.RelatedClickListener;
import com.seldezo.newhindimovies.model.Category;
import com.seldezo.newhindimovies.model.RedirectionModel;
import com.seldezo.newhindimovies.utillities.ConnectionDetector;
import com.seldezo.newhindimovies.utillities.ServerUtillities;
import com.seldezo.newhindimovies.utillities.Utillities;

import java.util.ArrayList;
import java.util.Collections;

public class VideoDescriptionActivity extends AppCompatActivity
        implements MoreAppsClickListener.CustomStateMoreAppsListener,
        RelatedClickListener.CustomStateRelatedClickListener {

    /**
     * Banner ad, rebuilt in every connected onResume and destroyed in onDestroy.
     */
    private AdView adView;
    private LinearLayout adsLayout;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ReleatedVideosAdapter RecyclerViewHorizontalAdapter;
    private ConnectionDetector internetCheck;

    private RecyclerView relatedVideList;
    private RecyclerView moreAppsList;

    private MoreAppsAdapter moreAppsAdapter;
    private RelativeLayout relatedAppsLayout;
    private Intent extrasIntent;
    private String category_image;

    /**
     * Navigation flags read later by openNewActivity. They must be set before displayInterstitial,
     * because with an ad showing, navigation happens only in the close callback.
     */
    private boolean clickedFromList = false;
    private boolean isBackPressed = false;

    /**
     * Stays null until an onResume runs with a connection; displayInterstitial then navigates
     * directly without an ad.
     */
    private FullPageAd fullPageAd = null;

    /**
     * Static, so it is shared by every instance of this screen. It alternates between 0 and 1 when
     * TabsFragment.isAdShownOnActivity is not 1, so one tap in two shows an interstitial: 0
     * becomes 1 with an ad, then 1 becomes 0 without one.
     */
    private static int isAdOpenVi = 0;

    /**
     * Only closing the interstitial triggers navigation; load failures are covered because
     * displayInterstitial checks isLoaded first.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }

        @Override
        public void onAdLoaded() {

        }
    };
    ArrayList<RedirectionModel> redirectionModels;
    ArrayList<Category> relatedCategories;
    /**
     * Stays -1 until a related item is tapped; openNewActivity indexes relatedCategories with it
     * only when clickedFromList is true.
     */
    public int clickedPosition = -1;

    /**
     * Copies and shuffles the shared redirection list, so the shared order is untouched, then
     * keeps the first min(3, size) entries. Five entries give three random ones, two give both,
     * and an empty list hides the whole section.
     */
    private void slidingImages() {
        if (TabsFragment.arrayListRedirectionForVideos.size() > 0) {
            ArrayList<RedirectionModel> tempArray = new ArrayList<>();
            redirectionModels = new ArrayList<>();
            tempArray.addAll(TabsFragment.arrayListRedirectionForVideos);
            Collections.shuffle(tempArray);

            if (tempArray.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    redirectionModels.add(tempArray.get(i));
                }
            } else {
                for (int i = 0; i < tempArray.size(); i++) {
                    redirectionModels.add(tempArray.get(i));
                }
            }

            moreAppsAdapter = new MoreAppsAdapter(VideoDescriptionActivity.this,
                    redirectionModels);
            // Setting the layout Manager
            LinearLayoutManager moreLayoutManager
                    = new LinearLayoutManager(VideoDescriptionActivity.this, LinearLayoutManager.HORIZONTAL, false);
            moreAppsList.setLayoutManager(moreLayoutManager);
            moreAppsList.setItemAnimator(new DefaultItemAnimator());
            moreAppsList.setAdapter(moreAppsAdapter);
        } else {
            relatedAppsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * If the ad is missing, not created or not yet loaded, it falls back to openNewActivity, so
     * navigation happens in every case. When the ad is shown, navigation waits for
     * adListener.onAdClosed.
     */
    public void displayInterstitial() {
        if (fullPageAd != null)
            if (fullPageAd.interstitialAd != null)
                if (fullPageAd.interstitialAd.isLoaded()) {
                    fullPageAd.interstitialAd.show();
                } else {
                    openNewActivity();
                }
            else {
                openNewActivity();
            }
        else {
            openNewActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Set first so that openNewActivity, reached directly or after the ad closes, only
        // finishes this screen.
        isBackPressed = true;
        if (TabsFragment.isAdShownOnActivityBack == 1) {
            // Counts back presses in the shared Utillities.overAllCount. With adsShowenBackCount
            // at 2, the counter goes from 0 to 1 and the screen finishes, then from 1 to 2 and it
            // finishes, then 2 <= 2 resets it and shows the ad, so every third back press shows
            // one.
            if (TabsFragment.adsShowenBackCount <= Utillities.overAllCount) {
                Utillities.overAllCount = 0;
                displayInterstitial();
            } else {
                Utillities.overAllCount++;
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_description_activity);
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        relatedAppsLayout = (RelativeLayout) findViewById(R.id.relatedAppsLayout);
        NestedScrollView overallScrollView = (NestedScrollView) findViewById(R.id.overallScrollView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Registers this screen with both singletons so that taps in the adapters reach
        // stateChangedRelatedVideos and stateChangedMore.
        RelatedClickListener.getInstance().setListener(this);
        MoreAppsClickListener.getInstance().setListener(this);
        extrasIntent = getIntent();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(
                ImageLoaderConfiguration.createDefault(VideoDescriptionActivity.this));
        options = new DisplayImageOptions.Builder()
                .cacheOnDisc()
                .build();
        ImageView videoIcon = (ImageView) findViewById(R.id.videoIcon);
        TextView videoTitle = (TextView) findViewById(R.id.videoTitle);
        TextView videoDescripton = (TextView) findViewById(R.id.videoDescription);
        relatedVideList = (RecyclerView) findViewById(R.id.relatedVideList);
        // Nested scrolling is turned off so the outer NestedScrollView handles vertical scrolling
        // while these lists scroll horizontally.
        relatedVideList.setNestedScrollingEnabled(false);
        moreAppsList = (RecyclerView) findViewById(R.id.moreAppsList);
        moreAppsList.setNestedScrollingEnabled(false);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.videoProgress);
        category_image = extrasIntent.getStringExtra("category_image");
        String videoTitleText = extrasIntent.getStringExtra("videoTitle");
        videoTitle.setText(videoTitleText);
        String description = extrasIntent.getStringExtra("videoDescripton");
        // A null or empty description hides the view; setText still runs on it.
        if (TextUtils.isEmpty(description)) {
            videoDescripton.setVisibility(View.GONE);
        }
        videoDescripton.setText(description);
        // Thumbnail URL is ServerUtillities.videoThumbUrl + videoId + "/hqdefault.jpg".
        String videoUrl = ServerUtillities.videoThumbUrl
                + extrasIntent.getStringExtra("videoId")
                + "/hqdefault.jpg";
        // Spinner is shown when loading starts and hidden on failure, completion or cancellation.
        imageLoader.displayImage(videoUrl, videoIcon, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                , new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String s, View view, int i, int i1) {

                    }
                });

        // Shuffles a copy of the full category list and looks only at the first min(10, size)
        // entries. It keeps those with a non-empty image and an empty redirect package, so the row
        // can hold fewer than ten items or none at all. For example, if 3 of the first 10 lack an
        // image, 7 remain.
        ArrayList<Category> tempArray = new ArrayList<>();
        relatedCategories = new ArrayList<>();
        tempArray.addAll(TabsFragment.completeList);
        Collections.shuffle(tempArray);

        // Both branches apply the same filter; only the loop bound differs.
        if (tempArray.size() >= 10) {
            for (int i = 0; i < 10; i++) {
                String redirectPackageID = tempArray.get(i).getRedirectPackageID();
                if (!TextUtils.isEmpty(tempArray.get(i).getImage())) {
                    if (TextUtils.isEmpty(redirectPackageID)) {
                        relatedCategories.add(tempArray.get(i));
                    }
                }
            }
        } else {
            for (int i = 0; i < tempArray.size(); i++) {
                String redirectPackageID = tempArray.get(i).getRedirectPackageID();
                if (!TextUtils.isEmpty(tempArray.get(i).getImage())) {
                    if (TextUtils.isEmpty(redirectPackageID)) {
                        relatedCategories.add(tempArray.get(i));
                    }
                }
            }
        }

        RecyclerViewHorizontalAdapter
                = new ReleatedVideosAdapter(VideoDescriptionActivity.this, relatedCategories);
        // Setting the layout Manager
        LinearLayoutManager HorizontalLayout
                = new LinearLayoutManager(VideoDescriptionActivity.this, LinearLayoutManager.HORIZONTAL, false);
        relatedVideList.setLayoutManager(HorizontalLayout);
        relatedVideList.setItemAnimator(new DefaultItemAnimator());
        relatedVideList.setAdapter(RecyclerViewHorizontalAdapter);

        // Clears clickedFromList so that openNewActivity opens VideoActivity for this video. It
        // uses the same ad rule as a related-item tap.
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedFromList = false;
                isBackPressed = false;
                if (TabsFragment.isAdShownOnActivity == 1) {
                    displayInterstitial();
                } else if (isAdOpenVi == 0) {
                    isAdOpenVi = 1;
                    displayInterstitial();
                } else {
                    isAdOpenVi = 0;
                    openNewActivity();
                }
            }
        });

        // Created here because onResume, which always follows onCreate, uses it to decide whether
        // to load ads.
        internetCheck = new ConnectionDetector(VideoDescriptionActivity.this);
        slidingImages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.share:
                Utillities.shareIt(VideoDescriptionActivity.this);
                return true;
            case R.id.privacy:
                startActivity(new Intent(VideoDescriptionActivity.this, PrivacyActivity.class));
                return true;
            case R.id.rate:
                Utillities.rateThisApps(VideoDescriptionActivity.this);
                return true;
            case R.id.more:
                Utillities.moreApps(VideoDescriptionActivity.this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection no ads are built, and fullPageAd keeps the value from the previous
        // resume.
        if (internetCheck.isConnectingToInternet()) {
            // Removes and destroys the old banner before adding a new one, so repeated resumes
            // don't stack banners.
            adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
            // The previous resume's banner gives way to this one.
            if (adView != null) {
                adsLayout.removeView(adView);
                adView.destroy();
            }
            adView = new AdView(this);
            adView.setAdUnitId(Global.BannerAdUnitId);
            adView.setAdSize(AdSize.SMART_BANNER);
            adsLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Creates a new interstitial on each resume, with the listener attached before loading
            // so that its close always reaches openNewActivity.
            fullPageAd = new FullPageAd(this, Global.InterstialAdUnitId);
            fullPageAd.interstitialAd.setAdListener(adListener);
            fullPageAd.StartLoadingAds();
        }
    }

    /**
     * Always ends by finishing this screen. After a back press it does only that. A thumbnail tap
     * opens VideoActivity with the same videoId. A related item with a redirect package opens its
     * store page. Otherwise it opens MainActivity with that category's extras and finishes the
     * existing MainActivity through its static reference.
     */
    public void openNewActivity() {
        if (!isBackPressed) {
            if (!clickedFromList) {
                Intent intent = new Intent(VideoDescriptionActivity.this, VideoActivity.class);
                intent.putExtra("videoId", extrasIntent.getStringExtra("videoId"));
                startActivity(intent);
            } else {
                // Relies on stateChangedRelatedVideos having stored a valid index before any ad
                // was shown.
                String redirectPackageID = relatedCategories.get(clickedPosition).getRedirectPackageID();
                if (!TextUtils.isEmpty(redirectPackageID)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectPackageID));
                    startActivity(intent);
                } else {
                    Intent categoryIntent = new Intent(VideoDescriptionActivity.this, MainActivity.class);
                    categoryIntent.putExtra("Keyword", relatedCategories.get(clickedPosition).getKeyword());
                    categoryIntent.putExtra("PlayListCode", relatedCategories.get(clickedPosition).getPlayListCode());
                    categoryIntent.putExtra("IsPlayList", relatedCategories.get(clickedPosition).getIsPlayList());
                    categoryIntent.putExtra("category_content", relatedCategories.get(clickedPosition).getCategoryContent());
                    categoryIntent.putExtra("App_YT_KEY", relatedCategories.get(clickedPosition).getAPPYTKEY());
                    categoryIntent.putExtra("category_image", relatedCategories.get(clickedPosition).getImage());
                    startActivity(categoryIntent);
                    MainActivity.mainActivityContext.finish();
                }
            }
        }
        finish();
    }

    @Override
    public void stateChangedMore(int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(redirectionModels.get(position).appPackageName);
        startActivity(intent);
    }

    @Override
    public void stateChangedRelatedVideos(int position) {
        // Records the tap before any ad is shown, so openNewActivity can still read it when the ad
        // closes.
        clickedFromList = true;
        clickedPosition = position;
        isBackPressed = false;
        String redirectPackageID = relatedCategories.get(clickedPosition).getRedirectPackageID();
        // Items without a redirect package follow the ad rule; items with one open the store page
        // directly, skipping the ad.
        if (TextUtils.isEmpty(redirectPackageID)) {
            if (TabsFragment.isAdShownOnActivity == 1) {
                displayInterstitial();
            } else if (isAdOpenVi == 0) {
                isAdOpenVi = 1;
                displayInterstitial();
            } else {
                isAdOpenVi = 0;
                openNewActivity();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectPackageID));
            startActivity(intent);
        }
    }
}
