/*
 * Checks that the categories, video-list and video-details screens offer the same four option-menu
 * actions. Rate opens the store link, share opens a chooser, more apps opens the developer's store
 * page, and privacy starts the privacy screen.
 */
package com.seldezo.newhindimovies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends ServerTest {

	@Test
	public void menusRateShareShowMoreAppsAndPrivacy() throws Exception {
		TabsFragment categories = openCategories();
		MainActivity videos = openVideos(playlist("PLnewhindi"));
		// The details screen gets only a videoId extra here, without the title or description that
		// a list tap adds, because only its menu is checked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDescriptionActivity.class).putExtra("videoId", "newhindi01");
		Activity details = Robolectric.buildActivity(VideoDescriptionActivity.class, intent).setup().get();

		for (Activity screen : new Activity[] { categories, videos, details }) {
			shadowOf(screen).clickMenuItem(R.id.rate);
			assertEquals(Uri.parse("market://details?id=com.seldezo.newhindimovies"), next(screen).getData());
			shadowOf(screen).clickMenuItem(R.id.share);
			assertEquals(Intent.ACTION_CHOOSER, next(screen).getAction());
			shadowOf(screen).clickMenuItem(R.id.more);
			assertEquals("https://play.google.com/store/apps/developer?id=Seldezo%20Studios", next(screen).getDataString());
			shadowOf(screen).clickMenuItem(R.id.privacy);
			assertEquals(PrivacyActivity.class.getName(), next(screen).getComponent().getClassName());
		}
	}
}
