/*
 * Checks the video list against the replacement server: playlist and search requests, the header
 * row, and paging on scroll until no next page is left. It also covers the retry dialog for a
 * failed first page, a toast for a failed later page, share and tap on a row, and a row of an
 * unknown type.
 */
package com.seldezo.newhindimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seldezo.newhindimovies.model.Video;
import com.seldezo.newhindimovies.utillities.ServerUtillities;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StartApp;

public class VideoListTest extends ServerTest {

	@Test
	public void playlistShowsHeaderAndVideosAndScrollingToTheEndLoadsTheNextPage() throws Exception {
		MainActivity screen = openVideos(playlist("PLnewhindi"));
		RecyclerView list = list(screen, R.id.videosList);
		// Row 0 is the header built from the category_content extra, and row 1 is the first of the
		// 15 videos asked for.
		assertEquals(16, list.getAdapter().getItemCount());
		assertEquals("Header text", text(list, 0, R.id.txtcontent));
		assertEquals("Dil Ki Baat - Official Trailer", text(list, 1, R.id.videoTitle));
		assertTrue(apiRequests().get(0).endsWith("playlistItems?part=snippet&playlistId=PLnewhindi&key=test-key&maxResults=15"));

		scrollToEnd(list);
		// The second page starts at token P15. Since 15 plus 15 reaches the playlist's 30 videos,
		// the server sends no nextPageToken.
		StartApp.waitUntil(() -> list.getAdapter().getItemCount() == 31);
		assertTrue(apiRequests().get(2).endsWith("&maxResults=15&pageToken=P15"));

		scrollToEnd(list);
		// The wait gives any stray fetch time to reach the server, and the count must still be
		// four afterwards.
		Thread.sleep(300);
		assertEquals(4, apiRequests().size());
	}

	@Test
	public void searchCategoryAsksTheApiWithItsKeyword() throws Exception {
		MainActivity screen = openVideos(new Intent().putExtra("IsPlayList", "false").putExtra("Keyword", "comedy scenes"));
		// The space in the keyword goes out form-encoded as a plus sign.
		assertTrue(apiRequests().get(0).endsWith("search?part=snippet&q=comedy+scenes&key=test-key&maxResults=15"));
		assertEquals(4, list(screen, R.id.videosList).getAdapter().getItemCount());
	}

	@Test
	public void apiErrorOnTheFirstPageShowsRetryAndRetryAsksAgain() throws Exception {
		MainActivity screen = openVideos(playlist("PLnone"));
		// The server's 404 message for an unknown playlist is shown as the dialog text.
		assertEquals("The playlist PLnone cannot be found.", message());
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		press(DialogInterface.BUTTON_POSITIVE);
		// Retry shows a new dialog once its request fails again, so waiting for a different dialog
		// waits for that answer.
		StartApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
		assertEquals(4, apiRequests().size());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void failedLaterPageShowsAToast() throws Exception {
		MainActivity screen = openVideos(playlist("PLnewhindi"));
		// Stopping the server makes the next page fail to connect while the first page is already
		// shown.
		server.stop();
		scrollToEnd(list(screen, R.id.videosList));
		StartApp.waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Internet problem, unable to load more videos..", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Restarted on a new port, with the app's URLs pointed at it again, so that @After has a
		// running server to stop.
		server.start();
	}

	@Test
	public void shareIconSharesTheTitleAndWatchLink() throws Exception {
		MainActivity screen = openVideos(playlist("PLnewhindi"));
		list(screen, R.id.videosList).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shareApppImage).performClick();
		Intent chooser = next(screen);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Dil Ki Baat - Official Trailer: " + ServerUtillities.videoShareLink + "newhindi01"));
	}

	@Test
	public void tappingAVideoOpensItsDetails() throws Exception {
		MainActivity screen = openVideos(playlist("PLnewhindi"));
		tap(list(screen, R.id.videosList), 2);
		Intent details = next(screen);
		assertEquals(VideoDescriptionActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("newhindi02", details.getStringExtra("videoId"));
		assertEquals("Safar - Official Trailer", details.getStringExtra("videoTitle"));
		assertEquals("Trailer of the new Hindi movie Safar.", details.getStringExtra("videoDescripton"));
	}

	@Test
	public void aVideoOfAnotherTypeTakesAnEmptyCell() throws Exception {
		MainActivity screen = openVideos(new Intent().putExtra("IsPlayList", "false").putExtra("Keyword", "comedy scenes"));
		Video other = new Video("other");
		other.setCategoryIsSingleVideo(3);
		// The video list is reached by reflection, and the new entry lands after the four search
		// rows, at adapter position 4.
		ReflectionHelpers.<List<Video>>getField(screen, "videoList").add(other);
		RecyclerView list = list(screen, R.id.videosList);
		list.getAdapter().notifyItemInserted(4);
		scrollTo(list, 4);
		// A holder at position 4 shows that the adapter built a cell for type 3 instead of
		// failing.
		assertNotNull(list.findViewHolderForAdapterPosition(4));
	}

	private static void scrollToEnd(RecyclerView list) {
		scrollTo(list, list.getAdapter().getItemCount() - 1);
	}

	private List<String> apiRequests() {
		List<String> api = new ArrayList<String>();
		// Copying the synchronized list first keeps the server thread from changing it mid-loop.
		// Backend and thumbnail requests are dropped.
		for (String request : new ArrayList<String>(server.requests)) {
			if (request.contains("/youtube/v3/")) {
				api.add(request);
			}
		}
		return api;
	}

	private static String text(RecyclerView list, int position, int id) {
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
	}
}
