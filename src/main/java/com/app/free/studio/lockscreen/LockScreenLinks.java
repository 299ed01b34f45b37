/*
 * Builds store and share intents from one package name. share sends a web store link through a
 * chooser. The open methods pass a store path to openStore, which tries the market scheme before
 * the web address.
 */
package com.app.free.studio.lockscreen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.free.studio.butterfly.locker.R;

/**
 * The store and share intents of the settings screens.
 */
public final class LockScreenLinks {
	private static final String STORE = "market://";
	private static final String STORE_WEB = "https://play.google.com/store/apps/";
	/**
	 * This value is used until init replaces it with the running app's package name, so share and
	 * openRatePage point at the package installed.
	 */
	private static String packageName = "com.app.free.studio.butterfly.locker";

	private LockScreenLinks() {
	}

	public static void init(Context context) {
		packageName = context.getPackageName();
	}

	public static void share(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, STORE_WEB + "details?id=" + packageName);
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
	}

	public static void openRatePage(Context context) {
		openStore(context, "details?id=" + packageName);
	}

	public static void openMoreApps(Context context) {
		openStore(context, "search?q=com.app.free.studio");
	}

	/**
	 * The "more" wallpaper row: more wallpapers in the store.
	 */
	public static void openLinks(Context context) {
		openStore(context, "search?q=wallpaper");
	}

	/**
	 * Opens the store app, or the store's web page where no store app is installed.
	 */
	private static void openStore(Context context, String path) {
		try {
			// FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start it.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + path))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB + path))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
