package com.app.free.studio.lockscreen;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.format.DateFormat;

import com.app.free.studio.butterfly.locker.R;

import java.io.File;
import java.io.InputStream;

/**
 * Static helpers over the app's one SharedPreferences file, and the small utilities that the
 * screens share.
 */
public final class LockScreenPrefs {
	public static final String FORMAT_24_HOUR = "kk:mm";

	/**
	 * Packages whose notifications are shown on the lock screen from the first start on.
	 */
	public static final String notificationKeys = "com.android.mms,com.google.android.apps.messaging,"
			+ "com.android.email,com.google.android.gm,com.android.phone,com.android.dialer,"
			+ "com.google.android.dialer,com.android.calendar,com.google.android.calendar";

	private static final String PREFS_NAME = "lock_screen";

	private LockScreenPrefs() {
	}

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static float getFloat(Context context, String key, float defValue) {
		return getPreferences(context).getFloat(key, defValue);
	}

	public static void putFloat(Context context, String key, float value) {
		getPreferences(context).edit().putFloat(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static int getColor(Context context, String key, int defColor) {
		return getInt(context, key, defColor);
	}

	/**
	 * The settings stay closed while the lock screen shows.
	 */
	public static boolean canShowSettings(Context context) {
		return !LockScreenActivity.showing;
	}

	public static int getLockStyle(Context context) {
		return getInt(context, "key_ios_style", 0);
	}

	public static int getSlideStyle(Context context) {
		return getInt(context, "key_slide_stye", 0);
	}

	public static int getUnlockSound(Context context) {
		return getInt(context, "key_unlokc_sound", 0);
	}

	public static int getUnlockAnimationStyle(Context context) {
		return getInt(context, "key_unlock_animation_style", 0);
	}

	public static int getUnlockAnimation(Context context) {
		return getUnlockAnimationStyle(context);
	}

	/**
	 * 1 when a passcode is set, 2 when a pattern is set, else 0.
	 */
	public static int getSecurityStyle(Context context) {
		if (!"".equals(getString(context, "key_password", ""))) {
			return 1;
		}
		if (!"".equals(getString(context, "lock_pattern", ""))) {
			return 2;
		}
		return 0;
	}

	/**
	 * What the lock view applies when it connects to the service: the security style.
	 */
	public static int getLockSetting(Context context) {
		return getSecurityStyle(context);
	}

	/**
	 * The service's mode: true runs it in the foreground.
	 */
	public static boolean getServiceSetting(Context context) {
		return getBoolean(context, "key_high_priority", false);
	}

	public static String getWidgetName(Context context) {
		return getString(context, "key_widget_name", context.getString(R.string.none));
	}

	public static boolean is24HourFormat(Context context) {
		return DateFormat.is24HourFormat(context);
	}

	public static boolean isAdEnabled(Context context) {
		return true;
	}

	public static boolean isHighPerformance(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return am != null && !am.isLowRamDevice();
	}

	/**
	 * The lock text that fits the chosen slide direction.
	 */
	public static int getDefaultLockTextRes(Context context) {
		switch (getSlideStyle(context)) {
		case 1:
			return R.string.lock_text_left;
		case 2:
			return R.string.lock_text_up;
		default:
			return R.string.lock_text_right;
		}
	}

	public static void openActivity(Activity activity, Class<?> cls, boolean finish) {
		// A return lands on the screen already open below, not on a new copy of it.
		int back = finish ? Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP : 0;
		activity.startActivity(new Intent(activity, cls).addFlags(back));
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		if (finish) {
			activity.finish();
		}
	}

	public static void switchActivity(Activity activity, Class<?> cls, boolean finish) {
		openActivity(activity, cls, finish);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * A new file name for a cropped wallpaper; getFilePath places it in the app's files.
	 */
	public static String createCropFilePath() {
		return "wallpaper_crop_" + System.currentTimeMillis() + ".jpg";
	}

	public static String getFilePath(Context context, String name) {
		File dir = context.getExternalFilesDir(null);
		return new File(dir != null ? dir : context.getFilesDir(), name).getAbsolutePath();
	}

	public static void setCropExtras(Intent intent, Uri output, int width, int height) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra("output", output);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	/**
	 * Decodes an image from the assets, or null when it can't be read.
	 */
	public static Bitmap loadBitmap(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
