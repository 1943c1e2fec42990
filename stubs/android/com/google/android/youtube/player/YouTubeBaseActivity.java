/*
 * Stand-in for the YouTube Android Player API's base activity, a player that is not rebuilt: a
 * plain Activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
