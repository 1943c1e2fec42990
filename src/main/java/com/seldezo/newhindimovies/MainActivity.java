/*
 * Shows a two-column grid of videos for one playlist or one keyword search, chosen by intent
 * extras. GetVideoListing fetches each page in the background, and showResults appends the page to
 * videoList, stores nextPageToken and rebinds the grid. Scrolling near the end calls onScroll,
 * which requests the next page, and the loading flag stops requests from overlapping. Item clicks
 * and shares reach this activity through the VideoClickListener and ShareVideoClickListener
 * singletons. Opening a video, and leaving by back, may pass through an interstitial whose close
 * calls openNewActivity, which either opens the clicked video or finishes the screen after back.
 */
package com.seldezo.newhindimovies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.seldezo.newhindimovies.adapters.VideoListingReAdapter;
import com.seldezo.newhindimovies.listener.ShareVideoClickListener;
import com.seldezo.newhindimovies.listener.VideoClickListener;
import com.seldezo.newhindimovies.model.Category;
import com.seldezo.newhindimovies.model.Video;
import com.seldezo.newhindimovies.model.VideoList;
import com.seldezo.newhindimovies.utillities.ConnectionDetector;
import com.seldezo.newhindimovies.utillities.ServerUtillities;
import com.seldezo.newhindimovies.utillities.Utillities;
import com.seldezo.newhindimovies.utillities.XMLParser;
import com.seldezo.newhindimovies.webservice.GetWebService;
import com.seldezo.newhindimovies.webservice.YoutubeSearch;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity which displays the fetched videos in a grid
 *
 */
public class MainActivity extends AppCompatActivity implements AbsListView.OnScrollListener, ShareVideoClickListener.CustomStateVideoShareListener, VideoClickListener.CustomStateVideoClickListener {

    /**
     * Static reference that onCreate sets to the newest instance; it keeps pointing at that
     * instance until another MainActivity replaces it.
     */
    public static Activity mainActivityContext;

    private RecyclerView videosList;
    private GetVideoListing getListingTask;
    /**
     * True from the moment onScroll starts a page request until showResults handles the answer;
     * while it is set, onScroll requests nothing.
     */
    private boolean loading = false;

    // request parameters
    private ArrayList<NameValuePair> nameValuePairs;


    // ArrayList for listing.
    private ArrayList<Video> videoList;
    private Intent extrasIntent;
    /**
     * Null until a page succeeds; showResults then stores the token for the next page, and an
     * empty string makes onScroll stop paging. Its null state also decides between a toast and the
     * retry dialog on error.
     */
    private String nextPageToken;
    /**
     * When non-null, onScroll builds the next URL from searchText and this token instead of from
     * nextPageToken.
     */
    private String searchPageToken;
    /**
     * Page size sent as maxResults; replaced by the max_records extra when that extra is not
     * empty.
     */
    private String maxRecords = "15";
    /**
     * URL of the page being requested; onCreate, onScroll and the Retry button rebuild it.
     */
    private String apiCallUrl;
    /**
     * Either "playlist" or "search"; passed to YoutubeSearch and used by onScroll to pick the form
     * of the URL.
     */
    private String ParsingType;

    /**
     * showResults calls this when the first page fails. Cancel closes the screen, and Retry starts
     * a new GetVideoListing on apiCallUrl.
     */
    public void displayAlertWithRetry(String error, Activity con) {

        new AlertDialog.Builder(con).setMessage(error)
                .setTitle(R.string.app_name).setCancelable(false)
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                MainActivity.this.finish();
                            }
                        })
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            // When an earlier page gave a token, the token is appended unless the
                            // URL already carries one; a URL built by onScroll already ends in
                            // pageToken and is retried as it is.
                            if (nextPageToken != null) {
                                if (!apiCallUrl.contains("pageToken")) {
                                    apiCallUrl = apiCallUrl + "&pageToken=" + nextPageToken;
                                }
                            }
                            // A new task is needed each time, since an AsyncTask can be executed
                            // only once.
                            getListingTask = new GetVideoListing();
                            getListingTask.execute(new String[]{apiCallUrl});
                        } catch (Exception ex) {
                            Log.e("Exception", ex.toString());
                        }
                    }
                }).setCancelable(false).show();
    }

    private LinearLayout adsLayout;

    private AdView adView;
    private ConnectionDetector internetCheck;
    private String searchText = "";
    private String PlayListCode;
    private FullPageAd fullPageAd = null;
    private TextView txtcategory;

    private String category_image;
    private String IsPlayList;
    private String category_content = "";
    private String ContentCategory;
    private String Keyword;
    private String APPYTKEY = "";
    /**
     * Static, so the alternation in stateChangedVideos carries on across instances of this
     * activity; 0 means the next plain click opens the video directly.
     */
    private static int isAdOpen;

    /**
     * Without a loaded ad the action goes on at once through openNewActivity; with one, the ad is
     * shown and adListener.onAdClosed calls openNewActivity after the user closes it.
     */
    public void displayInterstitial() {

        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {
            fullPageAd.interstitialAd.show();
        } else {
            openNewActivity();
        }
    }

    /**
     * Index into videoList set by stateChangedVideos; openNewActivity reads it, so it has to be
     * valid before a video is opened.
     */
    public int clickedPosition = -1;
    /**
     * Set by back and cleared by each item click; while set, openNewActivity finishes the screen
     * instead of opening a video.
     */
    private boolean isBackPressed = false;

    /**
     * When TabsFragment.isAdShownOnActivityBack is 1, back presses are counted in
     * Utillities.overAllCount. With adsShowenBackCount 2 and a count of 0, the first press
     * finishes (count 1), the second finishes (count 2), and the third shows the ad and resets the
     * count to 0. The ad path also ends in finish, because isBackPressed is set.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        if (TabsFragment.isAdShownOnActivityBack == 1) {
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
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MainActivity.mainActivityContext = this;
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);

        extrasIntent = getIntent();
        // IsPlayList has to be present, since equalsIgnoreCase on a missing extra throws
        // NullPointerException; in search mode the same holds for Keyword.
        IsPlayList = extrasIntent.getStringExtra("IsPlayList");
        category_content = extrasIntent.getStringExtra("category_content");
        // An empty or missing key falls back to ServerUtillities.apiKey for the first page.
        APPYTKEY = extrasIntent.getStringExtra("App_YT_KEY");
        max_records = extrasIntent.getStringExtra("max_records");
        if (!TextUtils.isEmpty(max_records)) {
            maxRecords = max_records;
        }

        category_image = extrasIntent.getStringExtra("category_image");

        if (IsPlayList.equalsIgnoreCase("true")) {
            PlayListCode = extrasIntent.getStringExtra("PlayListCode");
            if (TextUtils.isEmpty(APPYTKEY)) {
                apiCallUrl = ServerUtillities.apiUrl + "playlistItems?part=snippet&playlistId=" + PlayListCode + "&key=" + ServerUtillities.apiKey + "&maxResults=" + maxRecords;
            } else {
                apiCallUrl = ServerUtillities.apiUrl + "playlistItems?part=snippet&playlistId=" + PlayListCode + "&key=" + APPYTKEY + "&maxResults=" + maxRecords;
            }
            ParsingType = "playlist";
        } else {
            ParsingType = "search";
            // Spaces become '+' so the keyword fits the query string, e.g. "old songs" becomes
            // "old+songs".
            Keyword = extrasIntent.getStringExtra("Keyword").replaceAll(" ", "+");
            if (TextUtils.isEmpty(APPYTKEY)) {
                apiCallUrl = ServerUtillities.apiUrl + "search?part=snippet&q=" + Keyword + "&key=" + ServerUtillities.apiKey + "&maxResults=" + maxRecords;
            } else {
                apiCallUrl = ServerUtillities.apiUrl + "search?part=snippet&q=" + Keyword + "&key=" + APPYTKEY + "&maxResults=" + maxRecords;
            }
        }


        // Holds every page loaded so far; showResults appends to it, and the adapter and the span
        // lookup read it.
        videoList = new ArrayList<Video>();
        videosList = (RecyclerView) findViewById(R.id.videosList);
        // The grid reports its scrolling to onScroll, which loads the next page near the end.
        videosList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                onScroll(null, grid.findFirstVisibleItemPosition(), grid.getChildCount(), grid.getItemCount());
            }
        });

        // The first page is requested right away, and its result hides the loading indicator.
        getListingTask = new GetVideoListing();
        getListingTask.execute(new String[]{apiCallUrl});
        // Created after the first request, but only onResume reads it, and onResume runs after
        // onCreate.
        internetCheck = new ConnectionDetector(MainActivity.this);

        // Registers this instance with both singletons, so item clicks reach stateChangedVideos
        // and shares reach stateChangedShare.
        VideoClickListener.getInstance().setListener(this);
        ShareVideoClickListener.getInstance().setListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // A page still loading is dropped, so its error never reaches a closed screen.
        getListingTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Each known item returns true to mark it handled; any other item goes to the default
        // handler.
        switch (id) {
            case R.id.rate:
                Utillities.rateThisApps(MainActivity.this);
                return true;
            case R.id.share:
                Utillities.shareIt(MainActivity.this);
                return true;
            case R.id.privacy:
                Intent openPrivacyPolicy = new Intent(MainActivity.this, PrivacyActivity.class);
                startActivity(openPrivacyPolicy);
                return true;
            case R.id.more:
                Utillities.moreApps(MainActivity.this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume while connected, each time replacing the banner and adding a new
        // interstitial.
        if (internetCheck.isConnectingToInternet()) {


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
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);

            // Each connected resume makes a new interstitial and attaches adListener, so closing
            // the ad continues to openNewActivity.
            fullPageAd = new FullPageAd(MainActivity.this, Global.InterstialAdUnitId);
            fullPageAd.interstitialAd.setAdListener(adListener);
            fullPageAd.StartLoadingAds();
        }
    }

    /**
     * class to fetch and parse videos information
     *
     */
    private class GetVideoListing extends AsyncTask<String, String, ArrayList<VideoList>> {
        // web service
        private GetWebService webService;

        // xmlValue
        private String xmlString;

        //Parsing String value
        private String exceptionInloading = "";

        // loading indicator
        AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);

        /**
         * Created inside fetchVideos on both return paths; showResults reads its Error field.
         */
        private YoutubeSearch searchService;

        public GetVideoListing() {
            webService = new GetWebService();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ArrayList<VideoList> doInBackground(String... args) {
            // Runs on a background thread; showResults runs afterwards on the UI thread through
            // onPostExecute.
            return fetchVideos(args);
        }

        /**
         * Fetches the videos list information
         *
         * @param args
         * @return
         */
        protected ArrayList<VideoList> fetchVideos(String... args) {
            try {
                // Call service
                xmlString = webService.callWebService(apiCallUrl, nameValuePairs);
                // The backend XML fetched just before is parsed first: the text of an Exception
                // element goes to exceptionInloading, and without one the active categories are
                // read.
                parseXml();
                searchService = new YoutubeSearch();
                searchService.setParsingMethod(ParsingType);
                // The page itself comes from YoutubeSearch on the URL passed to execute; its Error
                // field carries any failure to showResults.
                return searchService.callWebService(args[0], 0);
            } catch (IOException e) {
                exceptionInloading = "Error: Internet connection problem.";
                // showResults reads the failure from searchService, which the failed call may
                // not have created yet.
                searchService = new YoutubeSearch();
                searchService.Error = exceptionInloading;
                return null;
            }
        }

        /**
         * override onPostExecute , triggered if task completes execution
         */
        @Override
        protected void onPostExecute(ArrayList<VideoList> result) {

            // display results
            showResults(result);
        }

        /**
         * display results after fetching information
         *
         * @param result
         */
        protected void showResults(ArrayList<VideoList> result) {
            //On First Attempt Our loading indicator will take control
            if (nextPageToken == null) {
                // Only runs while nextPageToken is null, that is until a page has succeeded, so
                // later pages load without the indicator.
                if (loadingIndicator != null && !MainActivity.this.isFinishing()) {

                    loadingIndicator.setVisibility(View.GONE);

                }
            }
            // Cleared before the error handling, so a failed next page can be requested again by
            // scrolling further.
            loading = false;

            // On error, a toast appears when earlier pages are already shown, and the retry dialog
            // appears when the first page failed.
            if (searchService.Error != null) {

                if (nextPageToken != null) {
                    Toast.makeText(MainActivity.this.getApplicationContext(), "" + "Internet problem, unable to load more videos..", Toast.LENGTH_SHORT).show();
                } else {
                    displayAlertWithRetry(searchService.Error, MainActivity.this);
                }
            } else {
                // The first element carries the page: its next token and its videos.
                nextPageToken = result.get(0).getNextPageToken();
                videoList.addAll(result.get(0).getVideoList());
                // Each page sets a new layout manager and adapter, so the whole list is rebound
                // with every page appended so far.
                final GridLayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 2);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // In two columns, CONTENT_TEXT and ONE_ITEM entries span both and other
                        // entries take one cell, e.g. a ONE_ITEM entry stands alone on its row
                        // while two plain videos share a row.
                        int type = videoList.get(position).getCategoryIsSingleVideo();
                        switch (type) {
                            case Video.CONTENT_TEXT:
                                return 2;
                            case Video.ONE_ITEM:
                                return 2;
                            default:
                                return 1;
                        }
                    }
                });
                VideoListingReAdapter videoAdapterList = new VideoListingReAdapter(MainActivity.this, videoList, category_content);

                videosList.setLayoutManager(layoutManager);
                videosList.setItemAnimator(new DefaultItemAnimator());
                videosList.setAdapter(videoAdapterList);

            }
        }

        /**
         * Parse the xml value
         */


        private void parseXml() {
            XMLParser xmlParser = new XMLParser();
            Document doc = xmlParser.getDomElement(xmlString);

            //Exception Check.

            NodeList n = doc.getElementsByTagName("Exception");
            int nexceptionCount = n.getLength();

            // Text of the first Exception element, or empty when there is none; only an empty
            // value lets the categories be read.
            exceptionInloading = nexceptionCount > 0 ? n.item(0).getTextContent() : "";

            if (exceptionInloading.equals("")) {
                // looping through all category nodes <category>
                NodeList nl = doc.getElementsByTagName("category");
                int catCount = nl.getLength();
                for (int i = 0; i < catCount; i++) {
                    Category category = new Category();
                    Element e = (Element) nl.item(i);
                    // reading each child node value into the category
                    category.setIsActive(xmlParser.getValue(e, "isActive"));
                    // Only categories whose isActive is "1" get their other fields read, and their
                    // playlist and redirect flags map "1" to "true" and anything else to "false".
                    if (category.getIsActive().equalsIgnoreCase("1")) {

                        category.setIsPlayList(xmlParser.getValue(e, "isPlaylist").equals("1") ? "true" : "false");
                        category.setSortOrder(xmlParser.getValue(e, "sortOrder"));
                        category.setIsRedirect(xmlParser.getValue(e, "isRedirect").equals("1") ? "true" : "false");
                        category.setRedirectPackageID(xmlParser.getValue(e, "redirection_package"));


                    }
                }
            }
        }
    }


    /**
     * Attached to each interstitial in onResume; closing the ad resumes, through openNewActivity,
     * the action the ad interrupted. The failure and loaded callbacks do nothing.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdLoaded() {
        }

        // For Open New Activity:

        @Override
        public void onAdClosed() {
            openNewActivity();

        }
    };

    /**
     * Completes the action displayInterstitial started. After back, the screen finishes. Otherwise
     * the item at clickedPosition opens: in VideoDescriptionActivity with its id, description and
     * title when its redirection flag is "0", and as an ACTION_VIEW of its redirection URL in any
     * other case.
     */
    public void openNewActivity() {
        if (isBackPressed) {
            finish();
        } else {
            Intent i = null;
            if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {
                i = new Intent(this, VideoDescriptionActivity.class);
                i.putExtra("videoId", videoList.get(clickedPosition).getVideoId()); // Intent Video
                i.putExtra("videoDescripton", videoList.get(clickedPosition).getVideoDescription());
                i.putExtra("videoTitle", videoList.get(clickedPosition).getVideoTitle());
            } else {

                i = new Intent(Intent.ACTION_VIEW);
                i.setData(videoList.get(clickedPosition).getRedirectionURL());
            }
            startActivity(i);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Paging starts when the last visible item is within two of the end, e.g. with 16 items and
     * firstVisibleItem 10 once 4 items are visible.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // While a page is loading nothing is requested, so repeated scroll events near the end
        // start a single request.
        if (!loading) {
            if (searchPageToken != null) {
                if (firstVisibleItem + visibleItemCount < totalItemCount - 2) {
                    return;
                } else {
                    apiCallUrl = ServerUtillities.apiUrl + "search?part=snippet&q=" + searchText.replaceAll(" ", "+") + "&key=" + ServerUtillities.apiKey + "&maxResults=" + maxRecords + "&pageToken=" + searchPageToken;
                }
            } else if (nextPageToken != null) {
                // An empty token means the last page has been loaded.
                if (nextPageToken.equals("")) {
                    return;
                }
                if (firstVisibleItem + visibleItemCount < totalItemCount - 2) {
                    return;
                }
                // Playlist pages continue with PlayListCode and search pages with Keyword, each
                // with the token appended.
                if (ParsingType.equalsIgnoreCase("playlist")) {
                    apiCallUrl = ServerUtillities.apiUrl + "playlistItems?part=snippet&playlistId=" + PlayListCode + "&key=" + ServerUtillities.apiKey + "&maxResults=" + maxRecords + "&pageToken=" + nextPageToken;

                } else {
                    apiCallUrl = ServerUtillities.apiUrl + "search?part=snippet&q=" + Keyword + "&key=" + ServerUtillities.apiKey + "&maxResults=" + maxRecords + "&pageToken=" + nextPageToken;
                }
                getListingTask = new GetVideoListing();
                getListingTask.execute(new String[]{apiCallUrl});
            } else {
                return;
            }
            // Reached only after a URL has been built; showResults clears the flag again.
            loading = true;
        }
    }

    /**
     * Raw max_records extra; copied into maxRecords only when it is not empty.
     */
    private String max_records = "";

    /**
     * Shares the title, the thumbnail link, the app name and the store link for this package as
     * plain text through a chooser.
     */
    @Override
    public void stateChangedShare(String title, String thumbnailHighURL) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, title + ": " + thumbnailHighURL + "\n\n" + getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share Song"));
    }

    /**
     * For items with redirection "0", every click goes through displayInterstitial when
     * TabsFragment.isAdShownOnActivity is 1. Otherwise clicks alternate through static isAdOpen:
     * starting from 0, the first click opens directly and sets 1, and the next shows the ad and
     * resets 0. Items with any other redirection flag open their redirection URL directly, with no
     * ad.
     */
    @Override
    public void stateChangedVideos(int position) {

        clickedPosition = position;
        isBackPressed = false;
        if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {
            if (TabsFragment.isAdShownOnActivity == 1) {
                displayInterstitial();
            } else if (isAdOpen == 1) {
                isAdOpen = 0;
                displayInterstitial();
            } else {
                isAdOpen = 1;
                openNewActivity();
            }

        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(videoList.get(clickedPosition).getRedirectionURL());
            startActivity(i);
        }
    }


}
