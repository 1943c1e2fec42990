/*
 * Drives the categories screen against the stub backend and checks how its category XML becomes
 * list rows, where each row's tap leads, the one-time instruction dialog, the empty state and the
 * retry dialog shown for backend errors. Tests that need other data start a ReplacementServer over
 * a TemporaryFolder, write the app's category file into it, and stop that server before the test
 * ends. A later check can start a screen from a fresh controller because the categories are kept
 * in the static TabsFragment.completeList, which outlives each screen.
 */
package com.seldezo.newhindimovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldezo.newhindimovies.model.Category;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.ReplacementServer;
import stubserver.StartApp;

public class CategoriesTest extends ServerTest {

	/**
	 * The store page both the slider image and the Song Lyrics tile lead to in the stub data.
	 */
	private static final Uri LYRICS_STORE_PAGE = Uri.parse("http://play.google.com/store/apps/details?id=com.example.songlyrics");

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void listsTheBackendsActiveCategoriesUnderSliderTextAndHeading() throws Exception {
		TabsFragment screen = openCategories();

		List<String> rows = new ArrayList<String>();
		for (Category category : TabsFragment.completeList) {
			// Each row is rendered as its type number, followed by its name when it has one, so
			// the expected string reads slider, text and heading rows, then one type-5 tile per
			// active category.
			rows.add(category.getCategoryIsSingleVideo() + (category.getName() == null ? "" : " " + category.getName()));
		}
		assertEquals("[0, 1, 4, 5 New Releases, 5 Comedy Scenes, 5 Classics, 5 Song Lyrics]", rows.toString());
		// These three values come from the backend's answer; the ad tests rely on the same
		// numbers.
		assertEquals(1, TabsFragment.isAdShownOnActivity);
		assertEquals(1, TabsFragment.isAdShownOnActivityBack);
		assertEquals(2, TabsFragment.adsShowenBackCount);
		assertEquals(View.GONE, screen.findViewById(R.id.notFoundLayOut).getVisibility());
		// The first request is the XML service for application id 149.
		assertTrue(server.requests.get(0).endsWith("/web-service/xml-service.php?format=xml&appId=149"));

		RecyclerView list = list(screen, R.id.categoriesList);
		View slider = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sliderLayout);
		// The stub data has one redirection, so the slider holds one image.
		assertEquals(1, ((ViewGroup) slider).getChildCount());
		assertEquals(screen.getString(R.string.category_text), text(list, 1, R.id.txtHeading));
		assertEquals(screen.getString(R.string.category_heading), text(list, 2, R.id.txtHeading));
		assertEquals("New Releases", text(list, 3, R.id.tileName));
	}

	@Test
	public void tilesOpenTheirVideoListOrStorePageAndTheSliderItsStoreUri() throws Exception {
		TabsFragment screen = openCategories();
		RecyclerView list = list(screen, R.id.categoriesList);
		ViewGroup slider = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sliderLayout);
		slider.getChildAt(0).performClick();
		assertEquals(LYRICS_STORE_PAGE, next(screen).getData());

		tap(list, 3);
		Intent playlist = next(screen);
		assertEquals(MainActivity.class.getName(), playlist.getComponent().getClassName());
		assertEquals("PLnewhindi", playlist.getStringExtra("PlayListCode"));
		assertEquals("true", playlist.getStringExtra("IsPlayList"));
		// The category's content text travels with the intent along with its playlist code.
		assertEquals("Trailers of the newest Hindi movies.", playlist.getStringExtra("category_content"));
		// The second tile is a search category: it passes its keyword and IsPlayList "false".
		tap(list, 4);
		Intent search = next(screen);
		assertEquals("comedy scenes", search.getStringExtra("Keyword"));
		assertEquals("false", search.getStringExtra("IsPlayList"));

		// The Song Lyrics tile at position 6 opens its store page instead of a video list.
		tap(list, 6);
		assertEquals(LYRICS_STORE_PAGE, next(screen).getData());
	}

	@Test
	public void firstRunInstructionShowsOnlyOnce() throws Exception {
		openCategories();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Cleared so the next check only sees dialogs from the second open; the first agreement
		// was remembered, so none appears.
		ShadowDialog.reset();
		openCategories();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void noActiveCategoryShowsTheNotFoundLayout() throws Exception {
		// A backend whose only category is inactive leaves no tile rows, so the screen swaps the
		// list for the not-found layout.
		write("<categories><category><name>Off</name><isActive>0</isActive></category></categories>");
		ReplacementServer other = new ReplacementServer(data.getRoot()).start();
		try {
			TabsFragment screen = openCategories();
			assertEquals(View.VISIBLE, screen.findViewById(R.id.notFoundLayOut).getVisibility());
			assertEquals(View.GONE, screen.findViewById(R.id.categoriesList).getVisibility());
		} finally {
			other.stop();
		}
	}

	@Test
	public void unknownAppAndUnreachableBackendEndInRetryDialog() throws Exception {
		// The replacement server starts over an empty folder, so there is no apps/149.xml and the
		// backend answers with its unknown-application error, shown as the dialog's message.
		ReplacementServer other = new ReplacementServer(data.getRoot()).start();
		openCategories();
		assertEquals("No application is registered with id 149.", message());

		// Copies the stub server's own file into place so that pressing retry succeeds and loads
		// the seven rows.
		write(new String(Files.readAllBytes(new File(StartApp.DATA, "apps/149.xml").toPath()), "UTF-8"));
		press(DialogInterface.BUTTON_POSITIVE);
		StartApp.waitUntil(() -> TabsFragment.completeList.size() == 7);

		// With the replacement server stopped, the request fails and the dialog shows
		// GetWebService's connection error text; its negative button finishes the screen.
		other.stop();
		ShadowAlertDialog.reset();
		TabsFragment screen = openCategories();
		assertEquals("Error: Internet connection problem.", message());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());

		ShadowAlertDialog.reset();
		// The paused executor holds the background load until the screen has been finished and
		// destroyed; running it afterwards must not show a dialog on the dead screen.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<TabsFragment> leaving = Robolectric.buildActivity(TabsFragment.class).setup();
		leaving.get().finish();
		leaving.pause().stop().destroy();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Writes the given XML as application 149's category file in the replacement server's folder.
	 */
	private void write(String categories) throws Exception {
		new File(data.getRoot(), "apps").mkdirs();
		Files.write(new File(data.getRoot(), "apps/149.xml").toPath(), categories.getBytes("UTF-8"));
	}

	private static String text(RecyclerView list, int position, int id) {
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
	}
}
