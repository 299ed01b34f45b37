/*
 * Checks how WidgetSettings picks the widget shown on the lock screen. setUp installs one provider
 * labelled "Clock". choose builds the screen, makes its host hand out widget id 7 and taps a
 * label. The tests cover three cases: the bind is allowed, the bind is refused through the
 * ACTION_APPWIDGET_BIND request, and "None" clears the stored widget.
 */
package com.app.free.studio.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WidgetSettingsTest extends SettingsScreens {
	private final Application app = RuntimeEnvironment.getApplication();
	private WidgetSettings widgets;

	@Before
	public void setUp() {
		AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
		clock.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
		clock.label = "Clock";
		shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(clock);
	}

	private void choose(String label) {
		widgets = Robolectric.buildActivity(WidgetSettings.class).setup().get();
		// Set only after setup, since the host is reached through the built activity. Id 7 is
		// therefore what a bound choice must store.
		shadowOf(widgets.host).setAppWidgetIdToAllocate(7);
		NotificationCenterTest.click(widgets, label);
	}

	@Test
	public void boundChoiceIsStoredAndShownInTheSettings() {
		// With binding allowed, the choice is bound without asking the user.
		shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
		Activity settings = Robolectric.buildActivity(LockScreenSettings.class).setup().get();
		choose("Clock");
		assertEquals(7, LockScreenPrefs.getInt(app, "key_widget_id", -1));
		// The settings screen was built before the choice, so posted work must run before its
		// widget row shows "Clock".
		idle();
		assertEquals("Clock", NotificationCenterTest.value(settings, R.string.widget));
	}

	@Test
	public void refusedBindStoresNothing() {
		choose("Clock");
		// Without permission to bind, the screen asks through an activity instead of storing the
		// id.
		Intent ask = shadowOf(widgets).getNextStartedActivity();
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, ask.getAction());
		shadowOf(widgets).receiveResult(ask, Activity.RESULT_CANCELED, null);
		// A default of -2 shows that nothing, not even the -1 "none" value, was written after the
		// cancel.
		assertEquals(-2, LockScreenPrefs.getInt(app, "key_widget_id", -2));
		assertEquals("None", LockScreenPrefs.getWidgetName(app));
	}

	@Test
	public void noneClears() {
		LockScreenPrefs.putInt(app, "key_widget_id", 5);
		LockScreenPrefs.putString(app, "key_widget_name", "Clock");
		choose("None");
		// The stored 5 must be replaced with -1, and the name must fall back to "None".
		assertEquals(-1, LockScreenPrefs.getInt(app, "key_widget_id", 5));
		assertEquals("None", LockScreenPrefs.getWidgetName(app));
	}
}
