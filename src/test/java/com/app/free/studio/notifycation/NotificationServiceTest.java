/*
 * Exercises NotificationService feeding the lock screen's notification list. connect hands the
 * shadow a KeyguardService binder, starts and connects the notification service and enables this
 * app's own package; each test opens LockScreenActivity, sends accessibility events through send
 * or notify and checks the list, the unlock flow or relocking. close unbinds the service and
 * closes the lock, so every test must call showLock.
 */
package com.app.free.studio.notifycation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.KeyguardService;
import com.app.free.studio.lockscreen.LockScreenActivity;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.settings.LockScreenSettings;
import com.app.free.studio.settings.SecurityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final String enabled = app.getPackageName();
	private NotificationService service;
	private ActivityController<LockScreenActivity> lock;

	/**
	 * The service connects and binds KeyguardService through KeyguardConnection.
	 */
	@Before
	public void connect() {
		// Registers the binder of a set-up KeyguardService for its component, which the shadow
		// returns when NotificationService binds it.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KeyguardService.class),
				Robolectric.setupService(KeyguardService.class).onBind(null));
		service = Robolectric.setupService(NotificationService.class);
		service.onServiceConnected();
		// The per-app switch is a boolean pref keyed by package name; only this app's package is
		// on.
		LockScreenPrefs.putBoolean(app, enabled, true);
	}

	@After
	public void close() {
		service.onUnbind(null);
		// lock is only set in showLock, so each test must have called it.
		lock.close();
	}

	private ListView showLock() {
		lock = Robolectric.buildActivity(LockScreenActivity.class).setup();
		// Idling lets the new lock screen run its posted work before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) lock.get().findViewById(R.id.lock_notifications);
	}

	private void send(int type, String pkg, Notification notification) {
		AccessibilityEvent event = AccessibilityEvent.obtain(type);
		event.setPackageName(pkg);
		// The notification travels as the event's parcelable data.
		event.setParcelableData(notification);
		service.onAccessibilityEvent(event);
	}

	private void notify(String pkg, PendingIntent intent) {
		Notification notification = new Notification();
		notification.tickerText = "hi from " + pkg;
		notification.contentIntent = intent;
		send(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, pkg, notification);
	}

	@Test
	public void enabledAppsReachTheLockList() {
		ListView list = showLock();
		notify(enabled, null);
		notify("com.disabled", null);
		// Only the enabled package's notification arrives; com.disabled has no pref and is
		// dropped.
		assertEquals(1, list.getAdapter().getCount());
		String row = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
		// A row is the app label, a newline, then the ticker text.
		assertTrue(row, row.startsWith(app.getString(R.string.app_name)) && row.endsWith("\nhi from " + enabled));
		View button = lock.get().findViewById(R.id.lock_notify);
		// The notify button toggles the list between VISIBLE and GONE.
		button.performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		button.performClick();
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void tapUnlocksAfterPasscodeAndSendsIntent() {
		LockScreenPrefs.putString(app, "key_password", "1234");
		ListView list = showLock();
		// The content intent targets the settings screen so its start can be recognised.
		notify(enabled, PendingIntent.getActivity(app, 0, new Intent(app, LockScreenSettings.class), PendingIntent.FLAG_IMMUTABLE));
		list.performItemClick(null, 0, 0);
		// With a passcode set, tapping the row starts nothing yet.
		assertNull(shadowOf(app).getNextStartedActivity());
		// The right code finishes the lock, and only then is the pending intent sent.
		SecurityTest.type(lock.get().findViewById(R.id.ios7_pin_password), "1234");
		assertTrue(lock.get().isFinishing());
		assertEquals(LockScreenSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pendingListSurvivesANewLockAndClearsOnUnlock() {
		showLock();
		notify(enabled, null);
		// Closing one lock and opening another keeps the pending list the service holds.
		lock.close();
		ListView list = showLock();
		assertEquals(1, list.getAdapter().getCount());
		View page = lock.get().findViewById(R.id.backgroud);
		// A swipe from x 0 to the full page width unlocks, as this test sets no passcode;
		// unlocking also empties the service's pending list.
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, page.getWidth(), 0, 0));
		assertTrue(lock.get().isFinishing());
		assertTrue(service.getPendingItems().isEmpty());
	}

	@Test
	public void cameraLeavingTheFrontLocksAgain() {
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.camera";
		camera.activityInfo.name = "com.camera.Camera";
		// Registers a fake camera app for the still image camera action so the lock's camera
		// button resolves to it.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), camera);
		showLock();
		lock.get().findViewById(R.id.lock_camera).performClick();
		assertTrue(lock.get().isFinishing());
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
		// Runs work posted by the camera start before the window events arrive.
		shadowOf(Looper.getMainLooper()).idle();
		send(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.camera", null);
		// A window change from the camera's own package does not relock.
		assertNull(shadowOf(app).getNextStartedActivity());
		send(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.launcher", null);
		// Once another package comes to the front the lock screen starts again.
		assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
