package com.seldezo.newhindimovies.utillities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.seldezo.newhindimovies.Global;
import com.seldezo.newhindimovies.R;

/**
 * Store, share and rating actions shared by the screens, and small preference helpers.
 */
public class Utillities {

	/**
	 * Back presses since the last back-press ad, shared by all screens.
	 */
	public static int overAllCount = 0;

	private static final String PUBLISHER = "Seldezo Studios";

	public static void shareIt(Activity activity) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
				+ ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		sendIntent.setType("text/plain");
		activity.startActivity(Intent.createChooser(sendIntent, "Share"));
	}

	/**
	 * Opens the store app's page, or the web page when no store app handles it.
	 */
	public static void rateThisApps(Activity activity) {
		String packageName = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	public static void moreApps(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=" + Uri.encode(PUBLISHER))));
	}

	/**
	 * Asks for a rating; rating opens the store page and remembers the answer under
	 * Global.RatingKey, the other answer leaves the app.
	 */
	public static void showRatingDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage(R.string.rate_question)
				.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						PreferenceManager.getDefaultSharedPreferences(activity).edit()
								.putBoolean(Global.RatingKey, true).apply();
						rateThisApps(activity);
					}
				})
				.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).show();
	}

	public static int getIntPreference(Context context, String key) {
		return context.getSharedPreferences(Global.PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void setIntInPreference(Context context, int value, String key) {
		context.getSharedPreferences(Global.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}
}
