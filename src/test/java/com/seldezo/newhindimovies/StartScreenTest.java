/*
 * Checks the start screen. Its four buttons start categories, privacy, the store rating page and a
 * share chooser, and rating falls back to the store's web page when no app takes market links.
 * Back asks for a rating before leaving, and one banner is added while online but none offline.
 */
package com.seldezo.newhindimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	/**
	 * The app's package, used in every expected store link and in the share text.
	 */
	private static final String PACKAGE = "com.seldezo.newhindimovies";

	@Test
	public void buttonsOpenCategoriesPrivacyStoreAndShare() {
		IntialActivity screen = Robolectric.buildActivity(IntialActivity.class).setup().get();

		screen.findViewById(R.id.watchBTN).performClick();
		// ServerTest.next takes the oldest started intent off Robolectric's queue, so each click's
		// intent is checked right after that click.
		assertEquals(TabsFragment.class.getName(), ServerTest.next(screen).getComponent().getClassName());
		screen.findViewById(R.id.privacyBTN).performClick();
		assertEquals(PrivacyActivity.class.getName(), ServerTest.next(screen).getComponent().getClassName());
		screen.findViewById(R.id.rateBTN).performClick();
		assertEquals(Uri.parse("market://details?id=" + PACKAGE), ServerTest.next(screen).getData());
		screen.findViewById(R.id.shareBTN).performClick();
		// The share button starts a chooser, and the text sits in the send intent that the chooser
		// wraps as EXTRA_INTENT.
		Intent share = ServerTest.next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("New Hindi Movies: https://play.google.com/store/apps/details?id=" + PACKAGE,
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateFallsBackToTheWebPageWithoutAStoreApp() {
		IntialActivity screen = Robolectric.buildActivity(IntialActivity.class).setup().get();
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the https store page resolves. With checkActivities on, Robolectric throws
		// ActivityNotFoundException for the market link, which drives the screen to its fallback.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		screen.findViewById(R.id.rateBTN).performClick();
		assertEquals(web.getData(), ServerTest.next(screen).getData());
	}

	@Test
	public void backAsksForARatingThatOpensTheStoreOrLeaves() {
		IntialActivity screen = Robolectric.buildActivity(IntialActivity.class).setup().get();
		// A volume key is not consumed. Back is not consumed either, but it brings up the rating
		// dialog that is pressed below.
		assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ServerTest.press(DialogInterface.BUTTON_POSITIVE);
		// Agreeing to rate stores Global.RatingKey as true in the default preferences, opens the
		// store and keeps the screen open.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean(Global.RatingKey, false));
		assertEquals(Uri.parse("market://details?id=" + PACKAGE), ServerTest.next(screen).getData());
		assertFalse(screen.isFinishing());

		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A second back shows a dialog again, and its negative button finishes the screen.
		ServerTest.press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void oneBannerStaysAcrossOnlineResumesAndNoneOffline() {
		ActivityController<IntialActivity> online = Robolectric.buildActivity(IntialActivity.class).setup();
		online.pause().resume();
		// Pausing and resuming keeps a single child in adsLayout rather than adding a second
		// banner.
		assertEquals(1, ((ViewGroup) online.get().findViewById(R.id.adsLayout)).getChildCount());
		shadowOf(Looper.getMainLooper()).idle();
		for (int button : new int[] {R.id.watchBTN, R.id.rateBTN, R.id.shareBTN, R.id.privacyBTN}) {
			// After layout each button still has height, and the stub AdView measures itself zero
			// pixels tall.
			assertTrue(online.get().findViewById(button).getHeight() > 0);
		}

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the next screen is built offline. Robolectric resets this shadow
		// between tests.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		IntialActivity offline = Robolectric.buildActivity(IntialActivity.class).setup().get();
		assertEquals(0, ((ViewGroup) offline.findViewById(R.id.adsLayout)).getChildCount());
	}
}
