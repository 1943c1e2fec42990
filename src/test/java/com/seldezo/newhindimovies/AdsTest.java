/*
 * Checks when a screen's full-page ad gets loaded, against counters set from the stub backend's
 * category data (TabsFragment.isAdShownOnActivity, isAdShownOnActivityBack and the shared
 * Utillities.overAllCount), and that each screen keeps exactly one banner. Counters are static and
 * shared across screens, so several tests reset them by hand before the case they check. Screen
 * state is reached by field name through ReflectionHelpers, so renaming fullPageAd or isAdOpen
 * breaks these tests rather than failing to compile.
 */
package com.seldezo.newhindimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.seldezo.newhindimovies.utillities.Utillities;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends ServerTest {

	/**
	 * A loaded interstitial is the sign the screen decided to show an ad on that step.
	 */
	private static boolean adReady(Activity screen) {
		FullPageAd ad = ReflectionHelpers.getField(screen, "fullPageAd");
		return ad.interstitialAd.isLoaded();
	}

	@Test
	public void clicksShowTheInterstitialAsTheServerSays() throws Exception {
		// With the backend's click setting of 1, the first tile tap opens the video list without
		// loading an ad.
		TabsFragment categories = openCategories();
		tap(list(categories, R.id.categoriesList), 3);
		assertFalse(adReady(categories));
		assertEquals(MainActivity.class.getName(), next(categories).getComponent().getClassName());

		MainActivity videos = openVideos(playlist("PLnewhindi"));
		tap(list(videos, R.id.videosList), 1);
		assertFalse(adReady(videos));
		assertEquals("newhindi01", next(videos).getStringExtra("videoId"));

		// With the click setting at 0 and the static isAdOpen counter cleared, the first video tap
		// loads the ad and the second does not; both still open the chosen video.
		TabsFragment.isAdShownOnActivity = 0;
		ReflectionHelpers.setStaticField(MainActivity.class, "isAdOpen", 0);
		videos = openVideos(playlist("PLnewhindi"));
		tap(list(videos, R.id.videosList), 1);
		assertTrue(adReady(videos));
		assertEquals("newhindi01", next(videos).getStringExtra("videoId"));
		tap(list(videos, R.id.videosList), 2);
		assertFalse(adReady(videos));
		assertEquals("newhindi02", next(videos).getStringExtra("videoId"));
	}

	@Test
	public void backPressesCountTowardTheServersBackCount() throws Exception {
		openCategories();
		// The backend allows two back-press ads: each of the first two presses raises overAllCount
		// and loads one, and the third resets the count to 0 with no ad and starts no other
		// screen.
		for (int count = 1; count <= 2; count++) {
			VideoDescriptionActivity details = details();
			details.onBackPressed();
			assertEquals(count, Utillities.overAllCount);
			assertTrue(details.isFinishing() && adReady(details));
		}
		VideoDescriptionActivity details = details();
		details.onBackPressed();
		assertEquals(0, Utillities.overAllCount);
		assertTrue(details.isFinishing() && !adReady(details));
		assertNull(next(details));

		// With the back-press setting at 0, a press loads the ad without touching the count.
		TabsFragment.isAdShownOnActivityBack = 0;
		details = details();
		details.onBackPressed();
		assertEquals(0, Utillities.overAllCount);
		assertTrue(details.isFinishing() && adReady(details));

		// VideoActivity shares the same static count, so its single press takes it from 0 to 1.
		Robolectric.buildActivity(VideoActivity.class).setup().get().onBackPressed();
		assertEquals(1, Utillities.overAllCount);
	}

	@Test
	public void eachScreenKeepsOneBannerAcrossResumes() throws Exception {
		Intent videos = playlist("PLnewhindi").setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		// Each screen is paused and resumed once; a resume that added a banner instead of keeping
		// the one there would leave two children in adsLayout.
		for (ActivityController<?> screen : Arrays.asList(Robolectric.buildActivity(TabsFragment.class),
				Robolectric.buildActivity(MainActivity.class, videos), Robolectric.buildActivity(VideoDescriptionActivity.class, detailsIntent()))) {
			screen.setup().pause().resume();
			assertEquals(1, ((ViewGroup) ((Activity) screen.get()).findViewById(R.id.adsLayout)).getChildCount());
		}
	}

	private static VideoDescriptionActivity details() {
		return Robolectric.buildActivity(VideoDescriptionActivity.class, detailsIntent()).setup().get();
	}

	private static Intent detailsIntent() {
		return new Intent(RuntimeEnvironment.getApplication(), VideoDescriptionActivity.class).putExtra("videoId", "newhindi01");
	}
}
