/*
 * Drives LockScreenSettings through the SettingsScreens helpers and checks the prefs, system
 * settings, started services and started activities that each row produces. Rows are addressed by
 * fixed positions, so reordering the settings list changes which row each test hits.
 */
package com.app.free.studio.settings;

import static org.junit.Assert.*;
import static com.app.free.studio.lockscreen.LockScreenPrefs.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.KeyguardService;
import com.app.free.studio.view.IosSwitch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Rows: 0 preview, 2 system lock, 3 high priority, 14-16 text dialogs, 22 12/24, 23-25 links. */
public class LockScreenSettingsTest extends SettingsScreens {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();

	private Intent service() {
		// Pops the next started service; each call sees a different entry.
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void textDialogsSaveTextOrDefault() {
		// This operator name becomes the default saved when the operator dialog is left empty.
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Op");
		LockScreenSettings a = launch();
		String[] keys = { "key_lock_text", "key_operator_name", "key_device_name" };
		String[] defaults = { "slide to unlock", "Op", "Butterfly Locker" };
		for (int i = 0; i < 3; i++) {
			// Each key is saved once with text and once empty, which falls back to its default.
			for (String text : new String[] { "x" + i, "" }) {
				// Rows 14, 15 and 16 map to the three keys in order.
				click(a, 14 + i);
				((EditText) inDialog(R.id.edit_text)).setText(text);
				press(R.id.ok);
				assertEquals(text.isEmpty() ? defaults[i] : text, getString(a, keys[i], null));
			}
		}
		// The device name, back at its default, shows as the screen title.
		assertEquals("Butterfly Locker", text(a.getWindow().getDecorView(), R.id.title));
	}

	@Test
	public void switchesAskForHighPriorityAndSetTimeFormat() {
		// Starting from 12 lets the switch at row 22 flip it to 24.
		Settings.System.putString(resolver, Settings.System.TIME_12_24, "12");
		LockScreenSettings a = launch();
		tapSwitch(a, 22);
		assertEquals("24", Settings.System.getString(resolver, Settings.System.TIME_12_24));
		// Drops the service start from launch so service() sees only the switch's starts.
		shadowOf(app).clearStartedServices();
		tapSwitch(a, 3);
		// Turning high priority on asks first and OK starts the service with FOREGROUND; turning
		// it off starts BACKGROUND without asking.
		press(R.id.ok);
		assertEquals("com.app.free.studio.FOREGROUND", service().getAction());
		tapSwitch(a, 3);
		assertEquals("com.app.free.studio.BACKGROUND", service().getAction());
		tapSwitch(a, 3);
		// Cancel leaves the pref false and the switch unchecked once its animation has run.
		press(R.id.cancel);
		idle();
		assertFalse(getBoolean(a, "key_high_priority", true));
		assertFalse(((IosSwitch) row(a, 3).findViewById(R.id.toggle)).isChecked());
	}

	@Test
	public void rowsAndTitleDoTheirJobs() {
		LockScreenSettings a = launch();
		idle();
		assertEquals(KeyguardService.class.getName(), service().getComponent().getClassName());
		assertNull(next()); // the ad stand-in serves no ad
		click(a, 0);
		// Row 0 starts the service with the preview extra.
		assertTrue(service().getBooleanExtra("extra_preview", false));
		click(a, 2);
		assertEquals("android.app.action.SET_NEW_PASSWORD", next().getAction());
		click(a, 23);
		assertEquals(Intent.ACTION_SEND, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		click(a, 24);
		assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
		// Opening the store page also records key_rate.
		assertTrue(getBoolean(a, "key_rate", false));
		click(a, 25);
		assertTrue(next().getDataString().startsWith("market://search"));
		assertEquals("Butterfly Locker", text(a.getWindow().getDecorView(), R.id.title));
		a.findViewById(R.id.title).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void backAfterFirstRunAsksForRating() {
		LockScreenSettings a = launch();
		// The first back press just finishes; on later launches back asks for a rating, and both
		// buttons finish the screen.
		a.onBackPressed();
		assertTrue(a.isFinishing());
		for (int button : new int[] { R.id.cancel, R.id.ok }) {
			a = launch();
			a.onBackPressed();
			press(button);
			assertTrue(a.isFinishing());
		}
		// After both rounds the next started activity is the store details page.
		assertTrue(next().getDataString().startsWith("market://details"));
	}
}
