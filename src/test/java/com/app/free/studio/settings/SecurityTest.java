/*
 * Tests choosing, confirming and verifying the lock's passcode or pattern. The stored credentials
 * are the key_password and lock_pattern prefs; put writes both, and after any save at most one of
 * them is non-empty. type and draw are public so other tests can enter a PIN by clicking keys or
 * swipe a pattern; the other helpers click rows, find the checked style row and open a row's
 * dialog.
 */
package com.app.free.studio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.free.studio.adapter.SettingsItem;
import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.view.PatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
	/**
	 * Empty stands for an unset pref.
	 */
	private static String pref(String key) {
		return LockScreenPrefs.getString(RuntimeEnvironment.getApplication(), key, "");
	}

	private static void put(String password, String pattern) {
		LockScreenPrefs.putString(RuntimeEnvironment.getApplication(), "key_password", password);
		LockScreenPrefs.putString(RuntimeEnvironment.getApplication(), "lock_pattern", pattern);
	}

	/** Clicks the buttons whose texts are the digits, in order. */
	public static void type(View root, String digits) {
		// FIND_VIEWS_WITH_TEXT matches text case-insensitively and by substring, so the first
		// match for each character must be that character's key.
		for (char c : digits.toCharArray()) {
			ArrayList<View> keys = new ArrayList<View>();
			root.findViewsWithText(keys, "" + c, View.FIND_VIEWS_WITH_TEXT);
			// Throws IndexOutOfBoundsException when no view shows the character.
			keys.get(0).performClick();
		}
	}

	/** Drags across the cells' centres and lifts. */
	public static void draw(View root, String cells) {
		// Accepts the pattern view itself or a root that contains R.id.pattern.
		View view = root instanceof PatternView ? root : root.findViewById(R.id.pattern);
		// A sixth of each side, matching PatternView's centres at 1, 3 and 5 sixths.
		float w = view.getWidth() / 6f, h = view.getHeight() / 6f;
		int n = cells.length();
		// Sends n+1 events: DOWN on the first cell, MOVE on each later one, then UP repeating the
		// last; "012" gives DOWN 0, MOVE 1, MOVE 2, UP 2. An empty string throws at charAt(-1).
		for (int i = 0; i <= n; i++) {
			int cell = cells.charAt(Math.min(i, n - 1)) - '0';
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			long t = SystemClock.uptimeMillis();
			// Cell 4 on a 600 px view is at 100*3, 100*3, the centre.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, w * (cell % 3 * 2 + 1), h * (cell / 3 * 2 + 1), 0));
		}
	}

	private static String opened(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Pops one started activity and returns its class name, or null when none was started.
		return next == null ? null : next.getComponent().getClassName();
	}

	private static String message(View root) {
		return ((TextView) root.findViewById(R.id.message)).getText().toString();
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	private static void clickRow(Activity activity, int position) {
		ListView list = list(activity);
		// A freshly built row view is clicked, so the row need not be on screen.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Returns the first of the three style rows whose check mark shows, or -1; the tests use rows
	 * 0, 1, 2 for none, passcode and pattern.
	 */
	private static int checked(Activity activity) {
		for (int i = 0; i < 3; i++) {
			if (((SettingsItem) list(activity).getAdapter().getItem(i)).checkVisibility == View.VISIBLE) {
				return i;
			}
		}
		return -1;
	}

	private static View dialog(Activity activity, int row) {
		clickRow(activity, row);
		// The dialog is captured before idling so its posted setup runs before its views are used.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ShadowLooper.idleMainLooper();
		return dialog.getWindow().getDecorView();
	}

	@Test
	public void passcodeIsSavedOnlyWhenBothEntriesMatchAndClearsThePattern() {
		put("", "012");
		SecuritySettings activity = Robolectric.buildActivity(SecuritySettings.class).setup().get();
		// A stored pattern checks row 2.
		assertEquals(2, checked(activity));
		View entry = dialog(activity, 1);
		type(entry, "1234");
		// The first entry asks for confirmation; a differing second one stores nothing.
		assertEquals("Enter the Passcode again", message(entry));
		type(entry, "1235");
		assertEquals("The Passcode entries did not match. Try again", message(entry));
		assertEquals("", pref("key_password"));
		type(entry, "123\u232B34");
		type(entry, "1234");
		// Saving a passcode also clears the pattern.
		assertEquals("1234", pref("key_password"));
		assertEquals("", pref("lock_pattern"));
		assertEquals(1, checked(activity));
	}

	@Test
	public void patternIsSavedOnlyWhenBothDrawingsMatchAndNoneClearsBoth() {
		put("1234", "");
		SecuritySettings activity = Robolectric.buildActivity(SecuritySettings.class).setup().get();
		View entry = dialog(activity, 2);
		// Two differing drawings store nothing; the matching pair after them saves the pattern and
		// clears the passcode.
		draw(entry, "0124");
		draw(entry, "0125");
		assertEquals("The Pattern entries did not match. Try again", message(entry));
		assertEquals("1234", pref("key_password"));
		draw(entry, "0124");
		draw(entry, "0124");
		assertEquals("0124", pref("lock_pattern"));
		assertEquals("", pref("key_password"));
		assertEquals(2, checked(activity));
		// Row 0 clears both credentials.
		clickRow(activity, 0);
		assertEquals("", pref("lock_pattern"));
		assertEquals(0, checked(activity));
	}

	@Test
	public void verifyScreensOpenSecuritySettingsOnlyOnTheRightEntry() {
		put("1234", "");
		Activity activity = Robolectric.buildActivity(PasswordVerify.class).setup().get();
		View root = activity.findViewById(R.id.message).getRootView();
		// A wrong code shows an error and opens nothing; the right one opens SecuritySettings.
		type(root, "1243");
		assertEquals("Wrong Passcode. Try again", message(root));
		assertNull(opened(activity));
		type(root, "1234");
		assertEquals(SecuritySettings.class.getName(), opened(activity));

		put("", "3678");
		activity = Robolectric.buildActivity(PatternVerify.class).setup().get();
		root = activity.findViewById(R.id.message).getRootView();
		draw(root, "3670");
		assertEquals("Wrong Pattern. Try again", message(root));
		assertNull(opened(activity));
		draw(root, "3678");
		assertEquals(SecuritySettings.class.getName(), opened(activity));
	}

	@Test
	public void settingsRowOpensTheScreenOfTheStoredStyleAndShowsIt() {
		Activity activity = Robolectric.buildActivity(LockScreenSettings.class).setup().get();
		ListView list = list(activity);
		int row = 0;
		// Finds the security row by title resource so its position is not hard-coded.
		while (((SettingsItem) list.getAdapter().getItem(row)).titleRes != R.string.security_settings_title) {
			row++;
		}
		Class<?>[] opens = { SecuritySettings.class, PasswordVerify.class, PatternVerify.class };
		// Password and pattern pairs per style: none, passcode only, pattern only.
		String[] values = { "", "", "1234", "", "", "012" };
		for (int style = 0; style < 3; style++) {
			put(values[style * 2], values[style * 2 + 1]);
			// A fresh row view each pass reflects the prefs just stored.
			View view = list.getAdapter().getView(row, null, list);
			// The value text is the style's entry in security_settings; the click then opens
			// SecuritySettings when nothing is set, else the verify screen for the stored style.
			assertEquals(activity.getResources().getStringArray(R.array.security_settings)[style],
					((TextView) view.findViewById(R.id.value)).getText().toString());
			list.performItemClick(view, row, row);
			assertEquals(opens[style].getName(), opened(activity));
		}
	}
}
