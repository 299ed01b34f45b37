/*
 * Tests how KeyguardService starts the lock screen and changes its foreground state. nextLock
 * takes the next activity the app started and, when there is one, checks it is LockScreenActivity;
 * the tests then assert on its flags or on its absence.
 */
package com.app.free.studio.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.free.studio.butterfly.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class KeyguardServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Intent nextLock() {
		// Each call consumes one entry from the shadow's queue of started activities.
		Intent next = shadowOf(app).getNextStartedActivity();
		if (next != null) {
			assertEquals(LockScreenActivity.class.getName(), next.getComponent().getClassName());
		}
		return next;
	}

	@Test
	public void previewShowsTheLockAndClosesTheSettings() {
		Robolectric.buildService(KeyguardService.class, new Intent().putExtra("extra_preview", true)).create().startCommand(0, 1);
		Intent lock = nextLock();
		// The service starts the activity from a non-activity context, which needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, lock).setup();
		assertNotNull(controller.get().findViewById(R.id.backgroud));
		// While the preview lock is open the settings may not show; closing the controller
		// destroys it and lifts that.
		assertFalse(LockScreenPrefs.canShowSettings(app));
		controller.close();
		assertTrue(LockScreenPrefs.canShowSettings(app));
	}

	@Test
	public void screenOffLocksOnlyWhileEnabled() {
		Robolectric.setupService(KeyguardService.class);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Receivers run on the main looper, so it must be idled before looking for a started
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(nextLock());
		// With the key off, the same broadcast starts nothing.
		LockScreenPrefs.putBoolean(app, "key_enable_screen", false);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(nextLock());
	}

	@Test
	public void foregroundAndBackgroundActions() {
		ServiceController<KeyguardService> controller = Robolectric.buildService(KeyguardService.class,
				new Intent("com.app.free.studio.FOREGROUND")).create().startCommand(0, 1);
		ShadowService service = shadowOf(controller.get());
		assertTrue(service.isLastForegroundNotificationAttached());
		assertEquals(R.drawable.ic_launcher, service.getLastForegroundNotification().icon);
		// Reusing the controller with a new intent and start id delivers a second command to the
		// same service instance.
		controller.withIntent(new Intent("com.app.free.studio.BACKGROUND")).startCommand(0, 2);
		assertFalse(service.isLastForegroundNotificationAttached());
	}
}
