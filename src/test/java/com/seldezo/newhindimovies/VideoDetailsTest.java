/*
 * Checks the video-details screen reached from a playlist: its title, description, related
 * categories and more apps. Tapping a tile leaves for the store or for another category's video
 * list. An empty description is hidden, and the thumbnail opens the player, which cues the video
 * or shows a toast when it has no key.
 */
package com.seldezo.newhindimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldezo.newhindimovies.model.Category;
import com.seldezo.newhindimovies.utillities.ServerUtillities;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VideoDetailsTest extends ServerTest {

	/** Categories, then a video list, then the details of its second video, as a user gets there. */
	private VideoDescriptionActivity openDetails(MainActivity videos) throws Exception {
		// Row 0 of a playlist list is its header, so row 2 is the second video, newhindi02.
		tap(list(videos, R.id.videosList), 2);
		// The intent that the tap started is fed straight to the details screen, as the system
		// would deliver it.
		return Robolectric.buildActivity(VideoDescriptionActivity.class, next(videos)).setup().get();
	}

	@Test
	public void detailsShowTheVideoRelatedCategoriesAndMoreApps() throws Exception {
		// The categories screen is opened first, as a user would, and the later loop checks
		// against TabsFragment.completeList.
		openCategories();
		MainActivity videos = openVideos(playlist("PLnewhindi"));
		VideoDescriptionActivity details = openDetails(videos);

		assertEquals("Safar - Official Trailer", ((TextView) details.findViewById(R.id.videoTitle)).getText().toString());
		assertEquals(View.VISIBLE, details.findViewById(R.id.videoDescription).getVisibility());
		RecyclerView related = list(details, R.id.relatedVideList);
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < related.getAdapter().getItemCount(); i++) {
			names.add(tileName(related, i));
		}
		// Compared as sets, so the order of the related tiles is not fixed.
		assertEquals(new HashSet<String>(Arrays.asList("New Releases", "Comedy Scenes", "Classics")), names);
		RecyclerView moreApps = list(details, R.id.moreAppsList);
		assertEquals(1, moreApps.getAdapter().getItemCount());

		tap(moreApps, 0);
		// The more-apps tile links with an http store URL, unlike the https links of the start
		// screen.
		assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.songlyrics"), next(details).getData());

		String name = tileName(related, 0);
		tap(related, 0);
		Intent list = next(details);
		assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
		// Looks up the tapped category by name and checks that its content was passed on. If no
		// name matches, nothing is asserted here.
		for (Category category : TabsFragment.completeList) {
			if (name.equals(category.getName())) {
				assertEquals(category.getCategoryContent(), list.getStringExtra("category_content"));
			}
		}
		// Opening another category finishes both the old video list and the details screen.
		assertTrue(videos.isFinishing());
		assertTrue(details.isFinishing());
	}

	private static String tileName(RecyclerView list, int position) {
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tileName)).getText().toString();
	}

	@Test
	public void emptyDescriptionIsHidden() throws Exception {
		openCategories();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDescriptionActivity.class)
				.putExtra("videoId", "newhindi01").putExtra("videoTitle", "Title").putExtra("videoDescripton", "");
		VideoDescriptionActivity details = Robolectric.buildActivity(VideoDescriptionActivity.class, intent).setup().get();
		// GONE rather than INVISIBLE, so the empty description takes no space.
		assertEquals(View.GONE, details.findViewById(R.id.videoDescription).getVisibility());
	}

	@Test
	public void thumbnailOpensThePlayerWhichCuesTheVideo() throws Exception {
		openCategories();
		VideoDescriptionActivity details = openDetails(openVideos(playlist("PLnewhindi")));
		details.findViewById(R.id.videoIcon).performClick();
		Intent play = next(details);
		assertEquals("newhindi02", play.getStringExtra("videoId"));

		VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
		TextView shown = (TextView) player.getFragmentManager().findFragmentByTag("YouTubePlayerFragment").getView();
		// The stub player fragment shows the cued id as text, which shows that the player cued
		// newhindi02.
		assertEquals("newhindi02", shown.getText().toString());

		// An empty key makes the stub fragment report failure, and ServerTest sets the key again
		// before the next test.
		ServerUtillities.apiKey = "";
		Robolectric.buildActivity(VideoActivity.class, play).setup();
		assertEquals("Error while initializing YouTubePlayer.", ShadowToast.getTextOfLatestToast());
	}
}
