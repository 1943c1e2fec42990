/*
 * Wraps one interstitial ad bound to the given context and ad unit id. The constructor creates it,
 * StartLoadingAds requests an ad, and displayInterstitial shows the ad once loading has finished.
 * Callers may attach their own listener to the public interstitialAd.
 */
package com.seldezo.newhindimovies;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FullPageAd {

	public InterstitialAd interstitialAd;
	public AdListener adListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int errorCode) {

		}

		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdClosed() {
		}
	};
	private Context context;

	public FullPageAd(Context context, String Interstrial_id) {
		this.context = context;

		interstitialAd = new InterstitialAd(this.context);
		interstitialAd.setAdUnitId(Interstrial_id);
	}

	public void StartLoadingAds() {
		// Create a AdRequest to load an Ad
		AdRequest.Builder builder = new AdRequest.Builder();
		// build and make the request for the interstitial Ad
		interstitialAd.loadAd(builder.build());

	}

	/**
	 * Does nothing when no ad has loaded yet, so a call made before or during loading is skipped
	 * without notice.
	 */
	public void displayInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}


}
