/*
 * Tests DigitalClock and LiveView on their own inside a plain Activity. DigitalClock must follow
 * the system TIME_12_24 setting and the clock preferences for visibility, colour and size.
 * LiveView must schedule its frame refresher only while an overlay is enabled, and must stop it
 * when removed from the window.
 */
package com.app.free.studio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LockPartsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private TextView text(int id) {
		return activity.findViewById(id);
	}

	private void assertTime(String format, int amPmVisibility) {
		// The expected text is formatted from the current time with the same pattern, so the test
		// does not depend on a fixed clock.
		assertEquals(DateFormat.format(format, Calendar.getInstance()).toString(), text(R.id.time).getText().toString());
		assertEquals(amPmVisibility, text(R.id.am_pm).getVisibility());
	}

	@Test
	public void clockFollowsTheTimeFormatSetting() {
		ContentResolver resolver = activity.getContentResolver();
		// "24" selects FORMAT_24_HOUR and hides the AM/PM label.
		Settings.System.putString(resolver, Settings.System.TIME_12_24, "24");
		activity.setContentView(new DigitalClock(activity, null));
		assertTime(LockScreenPrefs.FORMAT_24_HOUR, View.GONE);

		Settings.System.putString(resolver, Settings.System.TIME_12_24, "12");
		// The clock must react to the setting change once the main looper runs, switching to
		// "h:mm" with a visible AM/PM label.
		ShadowLooper.idleMainLooper();
		assertTime("h:mm", View.VISIBLE);
		assertEquals(DateFormat.format("a", Calendar.getInstance()).toString(), text(R.id.am_pm).getText().toString());
	}

	@Test
	public void clockAppliesSwitchesColoursAndSizes() {
		// Hiding the clock hides R.id.clock but leaves the date visible. The AM/PM label takes the
		// clock colour and the date takes its own colour.
		LockScreenPrefs.putBoolean(activity, "key_clock_display", false);
		LockScreenPrefs.putInt(activity, "key_clock_color", 0xFF00FF00);
		LockScreenPrefs.putInt(activity, "key_date_color", 0xFFFF0000);
		LockScreenPrefs.putFloat(activity, "key_date_size", 2f);
		activity.setContentView(new DigitalClock(activity, null));
		assertEquals(View.GONE, activity.findViewById(R.id.clock).getVisibility());
		assertEquals(0xFF00FF00, text(R.id.am_pm).getCurrentTextColor());
		TextView date = text(R.id.date);
		assertEquals(View.VISIBLE, date.getVisibility());
		assertEquals(0xFFFF0000, date.getCurrentTextColor());
		// A date size of 2 must give 32 sp: for example, at scaledDensity 1 the size is 32 px,
		// within 0.5.
		assertEquals(32 * activity.getResources().getDisplayMetrics().scaledDensity, date.getTextSize(), 0.5f);
	}

	@Test
	public void liveViewRunsFramesOnlyWithAnOverlay() {
		// The preferences persist between loop passes, so each pass turns off one more overlay.
		for (String key : new String[] { "key_enable_animation", "key_enable_butterfly" }) {
			LockScreenPrefs.putBoolean(activity, key, false);
			LiveView view = new LiveView(activity, null);
			activity.setContentView(view);
			ShadowLooper.idleMainLooper();
			// Off first: the other overlay still runs; then both are off.
			assertEquals(key.endsWith("animation"), view.handler.hasCallbacks(view.refresher));
			// Taking the view out of the window must remove any pending refresh in both passes.
			activity.setContentView(new View(activity));
			assertFalse(view.handler.hasCallbacks(view.refresher));
		}
	}
}
