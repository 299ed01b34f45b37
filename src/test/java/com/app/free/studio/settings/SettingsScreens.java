/*
 * Shared helpers for Robolectric tests of the settings screens. The tall h1600dp qualifier gives
 * the list room to lay out its rows, which row, click and tapSwitch reach as laid-out children;
 * idle advances the main looper by one second of simulated time so posted animations and callbacks
 * complete.
 */
package com.app.free.studio.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.app.free.studio.butterfly.locker.R;

import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Drives the settings screens as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
abstract class SettingsScreens {
	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static LockScreenSettings launch() {
		return start(LockScreenSettings.class, null);
	}

	static View row(Activity a, int pos) {
		ListView list = a.findViewById(R.id.list);
		// Turns an adapter position into a child index, e.g. position 3 with first visible 0 is
		// child 3; a row not laid out gives null.
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int pos) {
		((ListView) a.findViewById(R.id.list)).performItemClick(row(a, pos), pos, pos);
		idle();
	}

	/** Taps a row's switch and lets its animation frames run. */
	static void tapSwitch(Activity a, int pos) {
		View toggle = row(a, pos).findViewById(R.id.toggle);
		// A down then up at 5, 5 inside the switch makes a tap; both events carry time 0.
		toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
	}

	/**
	 * Searches the most recently shown dialog, so call it only after the dialog opens.
	 */
	static <V extends View> V inDialog(int id) {
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	static void press(int button) {
		inDialog(button).performClick();
	}

	static void idle() {
		// Runs tasks due within one second of simulated time, not only those due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static Intent next() {
		// Pops one started activity from the app's queue.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void assertLeftFor(Activity a, Class<?> target) {
		assertTrue(a.isFinishing());
		Intent back = next();
		assertEquals(target.getName(), back.getComponent().getClassName());
		// The leaving intent must carry both CLEAR_TOP and SINGLE_TOP; other flags are ignored.
		int existing = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		assertEquals(existing, back.getFlags() & existing);
	}
}
