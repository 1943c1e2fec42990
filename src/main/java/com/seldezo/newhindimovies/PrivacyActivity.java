package com.seldezo.newhindimovies;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrivacyActivity extends Activity {

	private Handler handler;
	ProgressDialog progressDialog;

	/**
	 * Reuses the single ProgressDialog created in onCreate; it is shown again on every page start
	 * until the user leaves.
	 */
	private void createDialog() {
			
			progressDialog .setTitle("Loading");
			/* set message */

			progressDialog .setMessage("Please wait..");
			/* set cancalable false so when user click outside the ProgressDialog it does not hide */
			progressDialog.setCancelable(false);
			/* show the ProgressDialog */
			progressDialog.show();
		
	}
	/**
	 * Dismisses only while showing, so repeated finish or error callbacks have no effect.
	 */
	private void dismiss() {
		if (progressDialog.isShowing()) {

			progressDialog.dismiss();
		

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacyactivity);
		progressDialog = new ProgressDialog(PrivacyActivity.this);

		// Created on the main thread; the WebViewClient callbacks post dialog changes through it
		// so they run on that thread.
		handler = new Handler();
		webURLLoad();

	}
	@Override
	public void onDestroy() {
		// Dismiss the progress dialog, and drop the dialog changes still posted.
		if (progressDialog != null) {
			progressDialog.dismiss();

		}
		handler.removeCallbacksAndMessages(null);

		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();

		// Dismissed on pause; the next page start shows it again.
		if (progressDialog != null) {
			progressDialog.dismiss();

		}
	}


	public void webURLLoad(){
		
		WebView mWebView = (WebView) findViewById(R.id.webview);
	    mWebView.getSettings().setJavaScriptEnabled(true);

	   mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				handler.post(new Runnable() {

					@Override
					public void run() {

						dismiss();

					}


				});
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				handler.post(new Runnable() {

					@Override
					public void run() {

						// A page that starts after the user left shows no dialog.
						if (!isFinishing()) {
							createDialog();
						}

					}

				});

			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				handler.post(new Runnable() {

					@Override
					public void run() {

						dismiss();

					}


				});
			}

			// On API 23+ this forwards to the older overload, which already posts a dismiss, so
			// dismiss is posted twice; the second finds the dialog hidden.
			@TargetApi(android.os.Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
				// Redirect to deprecated method, so you can use it in all SDK versions
				onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());


				handler.post(new Runnable() {

					@Override
					public void run() {

						dismiss();

					}


				});
			}
		});
	    // The progress dialog appears through onPageStarted once this load begins.
	    mWebView.loadUrl("https://policy.example/privacy.html");
	}

	
}
