/*
 * Checks the notification center list and the notification row in LockScreenSettings. row finds a
 * laid-out list child by its title and stores its adapter position in the tag, which click passes
 * to performItemClick. install fakes an installed app with a MAIN activity, and forwarded counts
 * the events a new NotificationService passes on for a package.
 */
package com.app.free.studio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ListView;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.notifycation.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class NotificationCenterTest extends SettingsScreens {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Only laid-out children are searched, so a row off screen yields null. Adding the first
	 * visible position turns a child index into an adapter position, e.g. child 2 with first
	 * visible 5 is position 7.
	 */
	static View row(Activity activity, String title) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (title.equals(text(row, R.id.textValue))) {
				row.setTag(i + list.getFirstVisiblePosition());
				return row;
			}
		}
		return null;
	}

	static String value(Activity activity, int titleRes) {
		// Throws NullPointerException when no laid-out row has the title.
		return text(row(activity, activity.getString(titleRes)), R.id.value);
	}

	static void click(Activity activity, String title) {
		View row = row(activity, title);
		((ListView) activity.findViewById(R.id.list)).performItemClick(row, (Integer) row.getTag(), 0);
	}

	private void install(String pkg, boolean launcher) {
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		// Launcher apps get CATEGORY_LAUNCHER, others only CATEGORY_DEFAULT.
		filter.addCategory(launcher ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	private int forwarded(String pkg) {
		// A new service per call, so the count depends on the switch stored at that moment.
		NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
		// A one-element array lets the lambda count, since captured locals must be effectively
		// final.
		int[] got = { 0 };
		service.setEventListener(info -> got[0]++);
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		event.setPackageName(pkg);
		event.setParcelableData(new Notification());
		service.onAccessibilityEvent(event);
		// 0 when the notification is dropped, 1 when it is forwarded.
		return got[0];
	}

	@Test
	public void listsLauncherAppsWhoseSwitchLetsTheirNotificationsThrough() {
		install("com.example.chat", true);
		install("com.example.daemon", false);
		NotificationCenter center = Robolectric.buildActivity(NotificationCenter.class).setup().get();
		// The non-launcher app gets no row.
		assertEquals(null, row(center, "com.example.daemon"));
		assertEquals(0, forwarded("com.example.chat"));
		// Tapping the row's switch turns the package on; after idling its notifications are
		// forwarded.
		row(center, "com.example.chat").findViewById(R.id.toggle).performClick();
		SettingsScreens.idle();
		assertEquals(1, forwarded("com.example.chat"));
	}

	@Test
	public void notificationKeysStartOn() {
		Robolectric.buildActivity(LockScreenSettings.class).setup();
		// notificationKeys is a comma-separated package list, and every entry is on after the
		// settings screen first opens.
		for (String pkg : LockScreenPrefs.notificationKeys.split(",")) {
			assertTrue(pkg, LockScreenPrefs.getBoolean(app, pkg, false));
		}
	}

	@Test
	public void notificationRowFollowsTheServiceAndOpensAccessibilitySettings() {
		LockScreenSettings settings = Robolectric.buildActivity(LockScreenSettings.class).setup().get();
		assertEquals("Off", value(settings, R.string.notification));
		// Listing this app's NotificationService as an enabled accessibility service flips the row
		// from Off to On once the looper runs.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				"com.app.free.studio.butterfly.locker/com.app.free.studio.notifycation.NotificationService");
		ShadowLooper.idleMainLooper();
		assertEquals("On", value(settings, R.string.notification));
		click(settings, settings.getString(R.string.notification));
		// Clicking the row opens the system accessibility settings.
		assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
	}
}
