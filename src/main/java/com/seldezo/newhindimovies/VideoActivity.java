/*
 * Shows one YouTube video full screen: the player fragment is attached to the content view and
 * initialized with the API key, and on success it cues the video id passed in the launching
 * intent's videoId extra. Leaving with back raises the shared Utillities.overAllCount counter,
 * which TabsFragment compares with its threshold when deciding whether to show its back-press
 * interstitial.
 */
package com.seldezo.newhindimovies;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.seldezo.newhindimovies.utillities.ServerUtillities;
import com.seldezo.newhindimovies.utillities.Utillities;

/*
 * Handles displaying the full screen YouTube video
 */
public class VideoActivity extends YouTubeBaseActivity {

	private Intent videoIntent;

	@Override
	public void onBackPressed() {
		// Each back press from a video counts toward the threshold that TabsFragment compares with
		// adsShowenBackCount.
		Utillities.overAllCount++;
		super.finish();
		super.onBackPressed();
		return;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**
		 * Remove title bar
		 */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		/**
		 * Remove notification bar
		 */
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The window features are requested before setContentView, as Android requires for
		// requestWindowFeature.
		setContentView(R.layout.fullscreen_demo);

		videoIntent = getIntent();

		FragmentManager fragmentManager = getFragmentManager();
		String tag = YouTubePlayerFragment.class.getSimpleName();
		YouTubePlayerFragment playerFragment = (YouTubePlayerFragment) fragmentManager
				.findFragmentByTag(tag);
		// After a configuration change the fragment is restored under its tag, so a new one is
		// added only when none exists, which avoids two players.
		if (playerFragment == null) {
			playerFragment = YouTubePlayerFragment.newInstance();
			fragmentManager.beginTransaction()
					.add(android.R.id.content, playerFragment, tag).commit();
		}
		playerFragment.initialize(ServerUtillities.apiKey,
				new YouTubePlayer.OnInitializedListener() {
					@Override
					public void onInitializationFailure(YouTubePlayer.Provider provider,
							YouTubeInitializationResult result) {
						// A failure only shows a short message; the screen stays open with no
						// video.
						Toast.makeText(VideoActivity.this,
								"Error while initializing YouTubePlayer.",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onInitializationSuccess(YouTubePlayer.Provider provider,
							YouTubePlayer player, boolean wasRestored) {
						String videoId = videoIntent.getStringExtra("videoId");
						// cueVideo loads the video without starting playback. A missing or empty
						// id leaves the player idle, and a restored player keeps its own position.
						if (!wasRestored && !TextUtils.isEmpty(videoId)) {
							player.cueVideo(videoId);
						}
					}
				});
	}
}
