package com.seldezo.newhindimovies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.seldezo.newhindimovies.utillities.ServerUtillities;
import com.seldezo.newhindimovies.utillities.Utillities;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ReplacementServer;
import stubserver.StartApp;

/**
 * Runs each test against the replacement server, with the shared static state of a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected ReplacementServer server;

	@Before
	public void startServer() throws Exception {
		server = new ReplacementServer(StartApp.DATA).start();
		ServerUtillities.apiKey = "test-key";
		TabsFragment.isAdShownOnActivity = 0;
		TabsFragment.isAdShownOnActivityBack = 0;
		TabsFragment.adsShowenBackCount = 0;
		Utillities.overAllCount = 0;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the categories screen and waits for its list or its error dialog. */
	protected static TabsFragment openCategories() throws Exception {
		TabsFragment screen = Robolectric.buildActivity(TabsFragment.class).setup().get();
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.categoriesList);
		StartApp.waitUntil(() -> list.getAdapter() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
		return screen;
	}

	/** Opens a video list with the extras a category tap gives, and waits for the first answer. */
	protected static MainActivity openVideos(Intent extras) throws Exception {
		extras.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		MainActivity screen = Robolectric.buildActivity(MainActivity.class, extras).setup().get();
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.videosList);
		StartApp.waitUntil(() -> list.getAdapter() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
		return screen;
	}

	protected static Intent playlist(String code) {
		return new Intent().putExtra("IsPlayList", "true").putExtra("PlayListCode", code)
				.putExtra("category_content", "Header text");
	}

	/** A list of a screen, as the screen's window lays it out. */
	protected static RecyclerView list(Activity screen, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		return (RecyclerView) screen.findViewById(id);
	}

	/** Scrolls a list to a row, as its window lays it out. */
	protected static void scrollTo(RecyclerView list, int position) {
		list.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls a list to a row and taps it. */
	protected static void tap(RecyclerView list, int position) {
		scrollTo(list, position);
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	protected static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Taps a button of the latest alert dialog. */
	protected static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
