/*
 * Holds app-wide constants: the preference file name and its keys, the backend image and service
 * addresses, the app id, and the banner and interstitial ad unit ids the activities read when they
 * build their ads.
 */
package com.seldezo.newhindimovies;

public class Global {

	public static final String RatingKey = "RatingKey";
	public static final String RatingAttempt = "RatingAttempt";
	public static final String PREFS_NAME = "SeldezoStudios";

	//Urls
	public static String CategoryImageUrl = "http://backend.example/upload-images/";
	public static String ImageUrl = "http://backend.example/upload-images/";
	public static String ServiceUrl = "http://backend.example/web-service/xml-service.php";

	public static final String appId = "149";
	public static final String SERVER_URL = "http://backend.example/new_register.php";


	public static String BannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String InterstialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

}
