/*
 * Loads a category feed as XML from a web service in the background, turns it into one mixed list
 * of header rows and category rows, and shows that list in a three-column grid where header rows
 * span the full width. Taps arrive through the grid's item click, through three singleton click
 * listeners registered in onCreate, or through the slider. An entry with a redirect package opens
 * its store page. Any other entry goes through displayInterstitial, which shows a loaded
 * interstitial first and then reaches openNewActivity, either directly or from the ad's close
 * callback. The flags isCategoryClicked and isBackPressed and the field clickedPosition, set just
 * before that call, decide where openNewActivity goes, while counters parsed from the feed decide
 * whether leaving this screen shows an interstitial.
 */
package com.seldezo.newhindimovies;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.seldezo.newhindimovies.adapters.CategoriesItem_Adapter;
import com.seldezo.newhindimovies.listener.CategoryClickListener;
import com.seldezo.newhindimovies.listener.ClickCallbackListener;
import com.seldezo.newhindimovies.listener.FeatureClickListener;
import com.seldezo.newhindimovies.model.Category;
import com.seldezo.newhindimovies.model.PromotionApp;
import com.seldezo.newhindimovies.model.RedirectionModel;
import com.seldezo.newhindimovies.utillities.ConnectionDetector;
import com.seldezo.newhindimovies.utillities.Utillities;
import com.seldezo.newhindimovies.utillities.XMLParser;
import com.seldezo.newhindimovies.webservice.GetWebService;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * This is main activity which will list categories.
 * 
 */
public class TabsFragment extends AppCompatActivity implements
		AdapterView.OnItemClickListener,
		CategoryClickListener.CustomStateCategoryClickListener,
		ClickCallbackListener.CustomStateClickListener,
		FeatureClickListener.CustomStateFeatureClickListener {
	/**
	 * completeFeatureList supplies the feature rows. A non-empty list adds a feature heading and a
	 * feature row to completeList, and openNewActivity reads it when isCategoryClicked is false.
	 */
	private ArrayList<Category> completeFeatureList, arrayListCategories;

	/**
	 * The rows the grid shows, in order: an optional slider row, a text row, an optional feature
	 * heading and feature row, then a category heading and the active categories. Positions passed
	 * to the click handlers index into this list, and the span lookup reads it by position.
	 */
	public static ArrayList<Category> completeList;

	/* For storing redirection URLs & images list. */
	private ArrayList<RedirectionModel> arrayListRedirection;

	/* For holding redirection model which is used in VideoActivity. */
	public static ArrayList<RedirectionModel> arrayListRedirectionForVideos;

	private CategoriesItem_Adapter mAdapter;
	private GetCategoriesListing getCategoriesTask;
	private ConnectionDetector internetCheck;
	/**
	 * Request parameters sent with every load; onCreate fills it with a single PackageName pair
	 * holding this app's package name.
	 */
	private ArrayList<NameValuePair> nameValuePairs;
	private RecyclerView categoriesList;
	RelativeLayout notFoundLayout;
	/**
	 * Active categories parsed from the feed, appended to completeList after the category heading.
	 */
	private ArrayList<Category> completeListAddedCategories;
	private LinearLayout adsLayout;
	/* Alert builder for loading errors */
	private AlertDialog.Builder adb;
	private boolean isRedirectionAddedOneTime = false,
			isTextLayOutAdded = false, isCategoryClicked = false;
	private String apiCallUrl;
	private final Handler handler = new Handler();
	private Boolean ratingGiven;
	private ArrayList<PromotionApp> promotionList;
	/**
	 * Recreated on each resume that has a connection and null until then; while it is null,
	 * displayInterstitial goes straight to openNewActivity.
	 */
	private FullPageAd fullPageAd = null;
	// Show up the ads after clicking few categories
	public static int isAdShownOnActivity;

	/**
	 * Both are set from the feed. isAdShownOnActivityBack equal to 1 turns on the back-press
	 * interstitial, and adsShowenBackCount is the threshold compared with Utillities.overAllCount.
	 * Each category with a non-empty value overwrites the previous one, so the last such category
	 * wins.
	 */
	public static int isAdShownOnActivityBack, adsShowenBackCount;

	/**
	 * Becomes true as soon as one category has isActive equal to 1; while it is false,
	 * onPostExecute shows the not-found layout instead of the grid.
	 */
	private boolean isAllCategoriesActive = false;

	/** Convert density pixels into pixels. */
	private int dpToPx(int dp) {
		// Example: on a screen with density 2.0, dpToPx(1) gives 2, which is the spacing used for
		// the grid decoration.
		Resources r = getResources();
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, r.getDisplayMetrics()));
	}

	private void gettingCategoriesFunc() {
		// A new task is created on each call because an AsyncTask can execute only once; the Retry
		// button depends on this.
		getCategoriesTask = new GetCategoriesListing();
		getCategoriesTask.execute(apiCallUrl);
	}

	/**
	 * 
	 * Dialog box which shows the loading error
	 * 
	 * @param message
	 */
	private void showAlert(final String message) {

		// Setting Dialog Title
		adb.setTitle(getResources().getString(R.string.app_name));
		// The same builder is reused, so each call overwrites the previous message and buttons
		// before showing a new dialog.
		adb.setMessage(message);
		adb.setIcon(android.R.drawable.ic_dialog_alert);
		adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				// Retry starts a fresh load with the same URL and parameters.
				gettingCategoriesFunc();
			}
		});
		adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				finish();// Closing the activity.
			}
		});
		adb.show();
	}

	/* Function to check if the app is opened for the first time */
	public void checkFirstRun() {
		// The flag is written as soon as the dialog is shown, so the dialog appears only once even
		// if it is cancelled.
		SharedPreferences pref = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		// A missing key reads as true, so a fresh install shows the dialog.
		boolean isFirstRun = pref.getBoolean("isFirstRun", true);
		if (isFirstRun) {
			// custom dialog
			final Dialog dialog = new Dialog(this);
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.first_instruction_dialog);
			Button btnAgree = (Button) dialog.findViewById(R.id.btn_agree);
			btnAgree.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			pref.edit().putBoolean("isFirstRun", false).apply();
		}
	}

	/**
	 * Only onAdClosed acts: once the interstitial is dismissed, navigation continues in
	 * openNewActivity with the flags that were set before the ad was shown. A failed load does
	 * nothing here, and displayInterstitial then finds the ad not loaded and navigates at once.
	 */
	public AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
		}

		@Override
		public void onAdClosed() {
			openNewActivity();
		}
	};

	/**
	 * Index of the last tapped row, -1 until the first tap. It indexes completeList or
	 * completeFeatureList, depending on isCategoryClicked.
	 */
	public int clickedPosition = -1;

	public void displayInterstitial() {
		// All three checks are needed: fullPageAd is null before the first connected resume, and
		// an ad that is still loading or has failed is skipped so navigation is not held up.
		if (fullPageAd != null && fullPageAd.interstitialAd != null
				&& fullPageAd.interstitialAd.isLoaded()) {
			fullPageAd.interstitialAd.show();
		} else
			openNewActivity();
	}

	private boolean isBackPressed = false;

	@Override
	public void onBackPressed() {
		isBackPressed = true;
		// Example: with adsShowenBackCount 2 and overAllCount 0, a back press only raises the
		// count to 1 and closes the screen. Once overAllCount reaches 2, the count resets to 0 and
		// the interstitial is shown, after which openNewActivity finishes because isBackPressed is
		// true.
		if (isAdShownOnActivityBack == 1) {
			if (adsShowenBackCount <= Utillities.overAllCount) {
				Utillities.overAllCount = 0;
				displayInterstitial();
			} else {
				Utillities.overAllCount = Utillities.overAllCount + 1;
				super.finish();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_activity);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		checkFirstRun();
		adb = new AlertDialog.Builder(this);
		// Feed address with the XML format and this app's id, used by every load, including Retry.
		apiCallUrl = Global.ServiceUrl + "?format=xml&appId=" + Global.appId;
		int rateAttempt = Utillities.getIntPreference(TabsFragment.this,
				Global.RatingAttempt);
		if (rateAttempt == 0) {
			Utillities.setIntInPreference(TabsFragment.this,
					5, Global.RatingAttempt);
		}
		ratingGiven = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean(Global.RatingKey, false);

		// The static lists are replaced on each creation, so a new instance starts from empty
		// lists rather than from rows left by an earlier one.
		completeList = new ArrayList<Category>();
		completeListAddedCategories = new ArrayList<Category>();
		completeFeatureList = new ArrayList<Category>();
		arrayListCategories = new ArrayList<Category>();
		promotionList = new ArrayList<PromotionApp>();
		arrayListRedirectionForVideos = new ArrayList<RedirectionModel>();

		arrayListRedirection = new ArrayList<RedirectionModel>();

		categoriesList = (RecyclerView) findViewById(R.id.categoriesList);

		notFoundLayout = (RelativeLayout) findViewById(R.id.notFoundLayOut);
		nameValuePairs = new ArrayList<NameValuePair>(1);
		nameValuePairs.add(new BasicNameValuePair("PackageName",
				getPackageName()));

		// The load starts before the listeners are registered. Its results reach the screen only
		// in onPostExecute on the main thread, which runs after onCreate has returned.
		gettingCategoriesFunc();
		internetCheck = new ConnectionDetector(TabsFragment.this);
		// Each singleton listener now points at this instance, so clicks routed through them
		// arrive at the stateChanged methods below.
		ClickCallbackListener.getInstance().setListener(this);
		CategoryClickListener.getInstance().setListener(this);
		FeatureClickListener.getInstance().setListener(this);

		rateAttempt = Utillities.getIntPreference(TabsFragment.this,
				Global.RatingAttempt);
		if (rateAttempt == 0) {
			Utillities.setIntInPreference(TabsFragment.this, 2,
					Global.RatingAttempt);
		}
		ratingGiven = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean(Global.RatingKey, false);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// Banner resources are released here, as well as on each replacement in onResume.
		if (adView != null) {
			adView.destroy();
		}
		// A load still pending is dropped, so its error never reaches a closed screen.
		getCategoriesTask.cancel(true);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		clickedPosition = position;
		isBackPressed = false;

		// Unlike the stateChanged handlers, this does not change isCategoryClicked, so
		// openNewActivity keeps the branch chosen by the previous tap.
		String redirectionPackage = TabsFragment.completeList.get(clickedPosition)
				.getRedirectPackageID();

		if (!TextUtils.isEmpty(redirectionPackage)) {
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ redirectionPackage));
			startActivity(browserIntent);
		} else
			displayInterstitial();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Each handled item returns true to consume the event; other ids go to the superclass.
		switch (id) {
		case R.id.rate:
			Utillities.rateThisApps(TabsFragment.this);
			return true;
		case R.id.share:
			// Shareit
			Utillities.shareIt(TabsFragment.this);
			return true;
		case R.id.more:
			// open more apps
			Utillities.moreApps(TabsFragment.this);
			return true;
		case R.id.privacy:
			final Intent openPrivacyPolicy = new Intent(TabsFragment.this,
					PrivacyActivity.class);
			startActivity(openPrivacyPolicy);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private AdView adView;

	@Override
	public void onResume() {
		super.onResume();
		// Ads are set up only when a connection is detected; otherwise the existing banner and
		// interstitial objects stay as they are.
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
			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad in the background.
			adView.loadAd(adRequest);
			// A new interstitial is created and loaded on every connected resume, so a fresh ad
			// can be ready after returning from another screen.
			fullPageAd = new FullPageAd(this, Global.InterstialAdUnitId);

			// Attaching adListener is what makes closing this ad continue to openNewActivity.
			fullPageAd.interstitialAd.setAdListener(adListener);
			fullPageAd.StartLoadingAds();
		}
	}

	/*
	 * Will change to new activity which shows the specific category videos.
	 */
	public void openNewActivity() {
		// A back press takes priority: onBackPressed sets isBackPressed and every tap handler
		// clears it, so an ad closed after a back press closes this screen instead of navigating.
		if (isBackPressed) {
			super.finish();
		} else if (isCategoryClicked) {
			String redirectionPackage = TabsFragment.completeList.get(
					clickedPosition).getRedirectPackageID();

			// A redirect package sends the user to the store page. Otherwise MainActivity receives
			// the category's keyword, playlist code, playlist flag and content as extras.
			if (TextUtils.isEmpty(redirectionPackage)) {
				final Intent categoryIntent = new Intent(TabsFragment.this,
						MainActivity.class);
				categoryIntent.putExtra("Keyword", TabsFragment.completeList
						.get(clickedPosition).getKeyword());
				categoryIntent.putExtra("PlayListCode",
						TabsFragment.completeList.get(clickedPosition)
								.getPlayListCode());
				categoryIntent.putExtra("IsPlayList",
						TabsFragment.completeList.get(clickedPosition)
								.getIsPlayList());
				categoryIntent.putExtra("category_content", TabsFragment.completeList
						.get(clickedPosition).getCategoryContent());
				startActivity(categoryIntent);
			} else {
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ redirectionPackage));
				startActivity(browserIntent);
			}
		} else if (!isCategoryClicked) {
			// Feature taps read completeFeatureList at clickedPosition and also add
			// from_which_screen set to first.
			final Intent featureIntent = new Intent(TabsFragment.this,
					MainActivity.class);
			featureIntent.putExtra("Keyword", completeFeatureList.get(
					clickedPosition).getKeyword());
			featureIntent.putExtra("PlayListCode",
					completeFeatureList.get(clickedPosition).getPlayListCode());
			featureIntent.putExtra("IsPlayList", completeFeatureList.get(
					clickedPosition).getIsPlayList());
			featureIntent.putExtra("category_content", completeFeatureList.get(
					clickedPosition).getCategoryContent());
			featureIntent.putExtra("from_which_screen", "first");
			startActivity(featureIntent);
		}
	}

	@Override
	public void stateChangedCategoryVideos(int position) {
		// The flags are set before displayInterstitial so that openNewActivity, possibly called
		// later from onAdClosed, knows which list and position to use.
		isCategoryClicked = true;
		isBackPressed = false;
		clickedPosition = position;
		String redirectionPackage = TabsFragment.completeList.get(
				clickedPosition).getRedirectPackageID();

		if (TextUtils.isEmpty(redirectionPackage)) {
			displayInterstitial();
		} else {
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ redirectionPackage));
			startActivity(browserIntent);
		}
	}

	@Override
	public void stateChangedClicked(Uri clickedUri) {
		// Opens the tapped link directly, with no interstitial.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, clickedUri);
		startActivity(browserIntent);
	}

	@Override
	public void stateChangedFeatureVideos(int position) {

		// Same flow as stateChangedCategoryVideos, but over completeFeatureList and with
		// isCategoryClicked false.
		isCategoryClicked = false;
		isBackPressed = false;
		clickedPosition = position;
		String redirectionPackage = completeFeatureList.get(clickedPosition)
				.getRedirectPackageID();

		if (TextUtils.isEmpty(redirectionPackage)) {
			displayInterstitial();
		} else {
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ redirectionPackage));
			startActivity(browserIntent);
		}
	}

	/*
	 * Class to get categories listing from the WebService
	 */
	private class GetCategoriesListing extends AsyncTask<String, String, String> {

		private GetWebService webService;
		private String xmlString;
		/**
		 * Empty means success; any other text is shown by onPostExecute in the error dialog.
		 */
		private String exceptionInloading = "";
		AVLoadingIndicatorView loadingIndicator;

		GetCategoriesListing() {
			webService = new GetWebService();
			// Looked up in the constructor, which runs on the main thread when
			// gettingCategoriesFunc creates the task.
			loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingIndicator.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				// Runs off the main thread. The response is parsed into a DOM, and an Exception
				// element in it means the service reported an error: its text becomes
				// exceptionInloading and all category parsing is skipped.
				xmlString = webService.callWebService(apiCallUrl,
						nameValuePairs);
				XMLParser parser = new XMLParser();
				Document doc = parser.getDomElement(xmlString);

				NodeList nl = doc.getElementsByTagName("Exception");
				if (nl.getLength() > 0) {
					Element e = (Element) nl.item(0);
					exceptionInloading = e.getTextContent();
				} else {
					exceptionInloading = "";
				}
				if (exceptionInloading.equals("")) {
					NodeList nl_list = doc.getElementsByTagName("category");

					// looping through all category nodes
					for (int i = 0; i < nl_list.getLength(); i++) {
						Category cat = new Category();
						Element e = (Element) nl_list.item(i);
						cat.setIsActive(parser.getValue(e, "isActive"));
						String ads_showen_click = parser.getValue(e,
								"ads_shown_clicks");
						String ads_showen_click_back = parser.getValue(e,
								"ads_shown_back");
						String ads_showen_back_count = parser.getValue(e,
								"ads_showen_back_count");
						// Empty values leave the previous static value unchanged.
						if (!TextUtils.isEmpty(ads_showen_click)) {
							isAdShownOnActivity = Integer
									.parseInt(ads_showen_click);
						}
						if (!TextUtils.isEmpty(ads_showen_click_back)) {
							isAdShownOnActivityBack = Integer
									.parseInt(ads_showen_click_back);
						}
						if (!TextUtils.isEmpty(ads_showen_back_count)) {
							adsShowenBackCount = Integer
									.parseInt(ads_showen_back_count);
						}

						// Only categories with isActive equal to 1 are kept; any other value drops
						// the entry entirely.
						if (cat.getIsActive().equalsIgnoreCase("1")) {
							isAllCategoriesActive = true;
							// Only runs if the category is used for
							// redirection
							if (parser.getValue(e, "isRedirect").equals("1")) {
								cat.setIsRedirect("true");
								cat.setCategoryIsSingleVideo(Category.SLIDER_TYPE);

								arrayListRedirection
										.add(new RedirectionModel(
												Global.ImageUrl
														+ parser.getValue(e,
																"image"),
												Uri.parse("http://play.google.com/store/apps/details?id="
														+ parser.getValue(e,
																"redirection_package")),
												parser.getValue(e, "name")));
							}
							cat.setIsRedirect("false");
							cat.setCategoryIsSingleVideo(Category.CATEGORY_TYPE_ONE);

							cat.setRedirectPackageID(parser.getValue(e,
									"redirection_package"));

							cat.setItem_id(parser.getValue(e, "item_ID"));
							cat.setCategoryContent(parser.getValue(e,
									"category_content"));
							cat.setName(parser.getValue(e, "name"));
							cat.setKeyword(parser.getValue(e, "keyword"));
							cat.setImage(Global.ImageUrl
									+ parser.getValue(e, "image"));
							cat.setPlayListCode(parser.getValue(e,
									"playlist_code"));
							String playList = parser.getValue(e, "isPlaylist");
							// An isPlaylist of 1 is stored as the string true; anything else is
							// stored as false.
							cat.setIsPlayList(playList.equals("1") ? "true"
									: "false");
							completeListAddedCategories.add(cat);
						}
					}
					// Example: if two of five active categories redirect and there are no
					// features, completeList becomes slider, text, category heading, then the five
					// categories, eight rows in all. The slider entries are also copied into the
					// static list for videos.
					if (arrayListRedirection.size() > 0) {
						TabsFragment.arrayListRedirectionForVideos
								.addAll(arrayListRedirection);

						Category cat = new Category();
						cat.setIsRedirect("true");
						cat.setCategoryIsSingleVideo(Category.SLIDER_TYPE);
						TabsFragment.completeList.add(cat);
					}
					// The text row is added on every load without an Exception element, even when
					// no category is active.
					Category cat = new Category();
					cat.setIsRedirect("true");
					cat.setCategoryIsSingleVideo(Category.CATEGORY_TEXT);
					TabsFragment.completeList.add(cat);

					if (completeFeatureList.size() > 0) {
						cat = new Category();
						cat.setIsRedirect("true");
						cat.setCategoryIsSingleVideo(Category.FEATURE_HEADING);
						TabsFragment.completeList.add(cat);
						cat = new Category();
						cat.setIsRedirect("true");
						cat.setCategoryIsSingleVideo(Category.FEATURE_TYPE);
						TabsFragment.completeList.add(cat);
					}

					if (completeListAddedCategories.size() > 0) {
						cat = new Category();
						cat.setIsRedirect("true");
						cat.setCategoryIsSingleVideo(Category.CATEGORY_HEADING);
						TabsFragment.completeList.add(cat);
						TabsFragment.completeList
								.addAll(completeListAddedCategories);
					}
					categoriesList.setHasFixedSize(true);
					// The view cache is sized to hold every row.
					categoriesList.setItemViewCacheSize(TabsFragment.completeList
							.size());
					categoriesList.setDrawingCacheEnabled(true);
					categoriesList
							.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
				}
			} catch (IOException e1) {
				// A network failure is turned into a message, so onPostExecute shows the dialog
				// with Retry.
				exceptionInloading = "Error: Internet connection problem.";
			}
			return null;
		}

		/*
		 * Shows the loading error or the categories list
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (loadingIndicator != null && !isFinishing()) {
				loadingIndicator.setVisibility(View.GONE);
			}
			// Shows either the error dialog with Retry and Cancel or the grid, never both.
			if (!exceptionInloading.equalsIgnoreCase("")) {
				showAlert(exceptionInloading);
			} else {
				final int heightRequired;
				final float densityDpi;
				float wscreenSize = 100;

				densityDpi = getResources().getDisplayMetrics().density;

				// screen size

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int width = metrics.widthPixels;
				// Row height is half the screen width: a screen 1080 pixels wide gives 540, which
				// is passed to the adapter as heightRequired.
				wscreenSize = width / 2;
				heightRequired = (int) wscreenSize;

				// Three columns: header-type rows take all three spans and each category takes
				// one, so categories fill three per row.
				GridLayoutManager gridLayoutManager = new GridLayoutManager(
						TabsFragment.this, 3);

				gridLayoutManager
						.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
							@Override
							public int getSpanSize(int position) {

								int type = TabsFragment.completeList.get(position)
										.getCategoryIsSingleVideo();
								// Any type not listed here, such as CATEGORY_TYPE_ONE used for
								// parsed categories, takes one column.
								if (type == Category.SLIDER_TYPE || type == Category.CATEGORY_TEXT
										|| type == Category.FEATURE_HEADING || type == Category.CATEGORY_HEADING
										|| type == Category.FEATURE_TYPE) {
									return 3;
								}

								return 1;
							}
						});

				// / Creating the adaper instance.
				mAdapter = new CategoriesItem_Adapter(TabsFragment.this,
						TabsFragment.completeList, heightRequired,
						arrayListRedirection, densityDpi,
						completeFeatureList);

				categoriesList.setLayoutManager(gridLayoutManager);
				// With spanCount 1, every item gets left, right and bottom spacing and only
				// position 0 gets top spacing, so rows are separated by one spacing whatever the
				// grid's three columns.
				categoriesList.addItemDecoration(new GridSpacingItemDecoration(1,
						dpToPx(1), true));
				categoriesList.setItemAnimator(new DefaultItemAnimator());
				categoriesList.setAdapter(mAdapter);

				if (!isAllCategoriesActive) {
					//Setting No Categories Found Screen
					notFoundLayout.setVisibility(View.VISIBLE);
					categoriesList.setVisibility(View.GONE);
				} else {
					//Removing No Categories Found Screen
					notFoundLayout.setVisibility(View.GONE);
					categoriesList.setVisibility(View.VISIBLE);
				}

			}

		}
	}

	/**
	 * Splits the spacing between neighbouring columns so that, with includeEdge, the outer edges
	 * and the inner gaps all get the full spacing.
	 */
	public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

		private int spanCount;
		private int spacing;
		private boolean includeEdge;

		public GridSpacingItemDecoration(int spanCount, int spacing,
				boolean includeEdge) {
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
				RecyclerView.State state) {
			// The position comes from the adapter, so offsets follow item order rather than the
			// order of child views.
			int position = parent.getChildAdapterPosition(view); // item position
			int column = position % spanCount; // item column

			if (includeEdge) {
				// Example: with spanCount 3 and spacing 12, column 0 gets left 12 and right 4,
				// column 1 gets left 8 and right 8, and column 2 gets left 4 and right 12, so
				// every gap adds up to 12.
				outRect.left = spacing - column * spacing / spanCount;
				outRect.right = (column + 1) * spacing / spanCount;

				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else {
				// Without edges, the outer sides get no spacing: with spanCount 3 and spacing 12,
				// column 0 gets left 0 and right 8, column 1 gets left 4 and right 4, and column 2
				// gets left 8 and right 0.
				outRect.left = column * spacing / spanCount;
				outRect.right = spacing - (column + 1) * spacing / spanCount;
				if (position >= spanCount) {
					outRect.top = spacing; // item top
				}
			}
		}
	}

}
