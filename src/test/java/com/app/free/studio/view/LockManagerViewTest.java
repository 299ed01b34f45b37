/*
 * Runs LockManagerView inside LockScreenActivity and checks slide unlocking, the passcode and
 * pattern pages, and the chosen widget. showLock binds KeyguardService through the shadow
 * application and returns the view that holds the background. Each test stores its preferences
 * before showLock. touch sends synthetic events at a fixed point shifted by dx, and drag is a full
 * down, move and up gesture. The controller is closed after every test.
 */
package com.app.free.studio.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.KeyguardService;
import com.app.free.studio.lockscreen.LockScreenActivity;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.settings.SecurityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockManagerViewTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<LockScreenActivity> lock;

	/**
	 * Shows the lock with KeyguardService bound, as the running app has it.
	 */
	private LockManagerView showLock() {
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KeyguardService.class),
				Robolectric.setupService(KeyguardService.class).onBind(null));
		lock = Robolectric.buildActivity(LockScreenActivity.class).setup();
		// Idling for zero milliseconds runs the tasks already due without moving the clock
		// forward.
		idle(0);
		return (LockManagerView) lock.get().findViewById(R.id.backgroud).getParent();
	}

	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void touch(View page, int action, float dx) {
		// Every event is at x = 200 + dx and y = 100, so dx is the offset from the ACTION_DOWN
		// point.
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 200 + dx, 100, 0));
	}

	private static void drag(View page, float dx) {
		touch(page, MotionEvent.ACTION_DOWN, 0);
		touch(page, MotionEvent.ACTION_MOVE, dx);
		touch(page, MotionEvent.ACTION_UP, dx);
	}

	@After
	public void close() {
		lock.close();
	}

	@Test
	public void slideInTheChosenDirectionUnlocks() {
		// Slide style 1 unlocks leftward. A move of +150 leaves the page at 0, while -20 follows
		// the finger. A short release springs back without unlocking.
		LockScreenPrefs.putInt(app, "key_slide_stye", 1);
		LockScreenPrefs.putInt(app, "key_unlock_animation_style", 1);
		LockScreenPrefs.putBoolean(app, "enable_vibtate", true);
		LockManagerView view = showLock();
		View page = view.pageViews.get(1);
		touch(page, MotionEvent.ACTION_DOWN, 0);
		touch(page, MotionEvent.ACTION_MOVE, 150);
		assertEquals(0, page.getTranslationX(), 0);
		touch(page, MotionEvent.ACTION_MOVE, -20);
		assertEquals(-20, page.getTranslationX(), 0);
		touch(page, MotionEvent.ACTION_UP, -20);
		assertEquals(0, page.getTranslationX(), 0);
		assertFalse(lock.get().isFinishing());
		// A leftward drag of half the page width unlocks: it starts the vibration that
		// enable_vibtate turns on, but the activity finishes only when the animation ends.
		drag(page, -page.getWidth() / 2f);
		assertTrue(shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating());
		assertFalse(lock.get().isFinishing());
		// After 400 ms the view has faded to alpha 0 and the activity is finishing.
		idle(400);
		assertEquals(0, view.getAlpha(), 0);
		assertTrue(lock.get().isFinishing());
	}

	@Test
	public void passcodePageAcceptsOnlyTheRightEntry() {
		LockScreenPrefs.putString(app, "key_password", "1234");
		LockManagerView view = showLock();
		// With a password set, the page at passwordPageIndex holds a PasscodeView.
		ViewGroup page = (ViewGroup) view.pageViews.get(LockManagerView.passwordPageIndex);
		assertTrue(page.getChildAt(0) instanceof PasscodeView);
		// Dragging page 1 right by 300 and waiting 200 ms shows the passcode page over a
		// 0x99000000 background.
		drag(view.pageViews.get(1), 300);
		idle(200);
		assertEquals(View.VISIBLE, page.getVisibility());
		assertEquals(0x99000000, ((ColorDrawable) page.getBackground()).getColor());
		// A wrong code shows the lock_wrong toast and keeps the lock.
		SecurityTest.type(page, "0000");
		assertEquals(app.getString(R.string.lock_wrong), ShadowToast.getTextOfLatestToast());
		assertFalse(lock.get().isFinishing());
		SecurityTest.type(page, "1234");
		assertTrue(lock.get().isFinishing());
	}

	@Test
	public void patternPageAcceptsOnlyTheRightCells() {
		LockScreenPrefs.putString(app, "lock_pattern", "0125");
		LockManagerView view = showLock();
		View pattern = ((ViewGroup) view.pageViews.get(0)).getChildAt(0);
		assertTrue(pattern instanceof PatternView);
		drag(view.pageViews.get(1), 300);
		idle(200);
		// "012" is only a prefix of the stored "0125", so it must not unlock.
		SecurityTest.draw(pattern, "012");
		assertFalse(lock.get().isFinishing());
		SecurityTest.draw(pattern, "0125");
		assertTrue(lock.get().isFinishing());
	}

	@Test
	public void chosenWidgetIsShown() {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(app, "Clock");
		// Widget id 7 is bound to info, and the lock_widget container's first child must host that
		// id and info.
		shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, info);
		LockScreenPrefs.putInt(app, "key_widget_id", 7);
		AppWidgetHostView widget = (AppWidgetHostView) ((ViewGroup) showLock().findViewById(R.id.lock_widget)).getChildAt(0);
		assertEquals(7, widget.getAppWidgetId());
		assertSame(info, widget.getAppWidgetInfo());
	}
}
