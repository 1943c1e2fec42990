/*
 * Checks that the privacy screen loads the policy page into its WebView and shows its progress
 * dialog from a page start until that page finishes or fails. It also checks that no dialog
 * appears once the screen is gone. The tests call the WebViewClient callbacks by hand, because
 * Robolectric's WebView records the URL but loads nothing.
 */
package com.seldezo.newhindimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

	@Test
	public void loadsThePolicyWithAProgressDialogUntilFinishedOrFailed() {
		PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
		WebView web = (WebView) screen.findViewById(R.id.webview);
		assertEquals("https://policy.example/privacy.html", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();

		client.onPageStarted(web, "https://policy.example/privacy.html", null);
		// Idling the main looper runs anything the callback posted, so the dialog state is settled
		// before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.progressDialog.isShowing());
		client.onPageFinished(web, "https://policy.example/privacy.html");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.progressDialog.isShowing());

		client.onPageStarted(web, "https://policy.example/privacy.html", null);
		shadowOf(Looper.getMainLooper()).idle();
		// -2 is WebViewClient.ERROR_HOST_LOOKUP, and this error must close the dialog just as a
		// finished page does.
		client.onReceivedError(web, -2, "host lookup", "https://policy.example/privacy.html");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.progressDialog.isShowing());
	}

	@Test
	public void aPageThatStartsAfterLeavingShowsNoDialog() {
		ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class).setup();
		PrivacyActivity screen = controller.get();
		WebView web = (WebView) screen.findViewById(R.id.webview);
		screen.finish();
		controller.pause().stop().destroy();

		// The client outlives the destroyed screen, so this late page start must not show a dialog
		// on it.
		shadowOf(web).getWebViewClient().onPageStarted(web, "https://policy.example/privacy.html", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.progressDialog.isShowing());
	}
}
