/*
 * Drives each sub-screen of the lock screen settings under Robolectric and checks what it saves
 * and where it returns. The inherited launch, click, next and start helpers open the settings
 * screen, tap a row, take the intent that tap fired and start the activity it names. The settings
 * field stays live through each test, so its rows can be read after a sub-screen has saved a
 * choice. Results from the gallery and crop pickers are fed back with receiveResult.
 */
package com.app.free.studio.settings;

import static org.junit.Assert.*;
import static com.app.free.studio.lockscreen.LockScreenPrefs.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.app.free.studio.butterfly.locker.R;

import org.junit.Test;
import org.robolectric.shadows.*;

public class SubScreensTest extends SettingsScreens {
	/**
	 * JUnit builds a new instance for each test method, so every test starts from its own freshly
	 * launched settings screen.
	 */
	private final LockScreenSettings settings = launch();

	/** Taps a row of the settings screen and starts the screen it asks for. */
	private Activity open(int row) {
		click(settings, row);
		Intent intent = next();
		try {
			// The activity class is found by name from the intent's component. A missing class is
			// rethrown as an AssertionError so the test fails without a throws clause, and
			// asSubclass fails the test if the class is not an Activity.
			return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private <T> T open(int row, Class<T> cls) {
		// A ClassCastException here means the row opened a different screen than the test expects.
		return cls.cast(open(row));
	}

	@Test
	public void titleAndBackLeaveForSettings() {
		// The row numbers each open a sub-screen from the settings list; -1 stands for
		// LockStyleSelect, which is started directly instead. Each sub-screen must return to
		// LockScreenSettings both when its title is tapped and when back is pressed.
		for (int row : new int[] { 6, 7, 8, 9, 10, 18, 19, -1 }) {
			Activity sub = row < 0 ? start(LockStyleSelect.class, null) : open(row);
			sub.findViewById(R.id.title).performClick();
			assertLeftFor(sub, LockScreenSettings.class);
			sub.onBackPressed();
			idle();
			assertLeftFor(sub, LockScreenSettings.class);
		}
		// WallpaperChoose is reached from WallpaperSetings, so pressing back must return there
		// instead.
		Activity sub = start(WallpaperChoose.class, null);
		sub.onBackPressed();
		idle();
		assertLeftFor(sub, WallpaperSetings.class);
	}

	@Test
	public void choicesSaveAndRowValuesFollow() {
		// Picking row 1 in each chooser must save the choice and close the chooser.
		for (Activity sub : new Activity[] { open(6, SlideStyleSelect.class), open(19, UnlockAnimaton.class), start(LockStyleSelect.class, null) }) {
			click(sub, 1);
			assertLeftFor(sub, LockScreenSettings.class);
		}
		UnlockSoundSettings sound = open(18, UnlockSoundSettings.class);
		idle();
		// Unlike the other choosers, the sound screen only plays the picked sound (row 3 plays
		// ring_03) and stays open.
		click(sound, 3);
		assertTrue(shadowOf(sound.soundPool).wasResourcePlayed(R.raw.ring_03));
		assertFalse(sound.isFinishing());
		String[] values = { "Classic", "Slide to the left", "Sound 3", "Fade out" };
		int[] rows = { 0, 6, 18, 19 };
		// Pairs rows[i] with values[i]: row 0 shows the LockStyleSelect choice, row 6 the slide
		// style, row 18 the sound and row 19 the unlock animation.
		for (int i = 0; i < 4; i++) {
			assertEquals(values[i], text(row(settings, rows[i]), R.id.value));
		}
	}

	@Test
	public void textSizeOkSavesCancelDoesNot() {
		TextSizeSettings sizes = open(9, TextSizeSettings.class);
		// Row 0 is confirmed with OK and row 1 with Cancel. Both bars are set to progress 8, which
		// the title check shows as 1.3.
		for (int row = 0; row < 2; row++) {
			click(sizes, row);
			((SeekBar) inDialog(R.id.seekBar)).setProgress(8);
			assertTrue(text(inDialog(R.id.title).getRootView(), R.id.title).endsWith(": 1.3"));
			press(row == 0 ? R.id.ok : R.id.cancel);
		}
		// Confirming row 0 again without moving the bar must still leave 1.3 stored. The absent
		// key_date_size shows that Cancel on row 1 wrote nothing.
		click(sizes, 0);
		press(R.id.ok);
		idle();
		assertEquals(1.3f, getFloat(sizes, "key_clock_size", 0), 0);
		assertFalse(getPreferences(sizes).contains("key_date_size"));
		assertEquals("1.3", text(row(sizes, 0), R.id.value));
	}

	@Test
	public void colourOkSavesTheRowsKey() {
		// Row 1 of the colour screen writes key_date_color. Moving red to 0 must give Color.CYAN,
		// opaque with full green and blue.
		click(open(8, ColorSettings.class), 1);
		((SeekBar) inDialog(R.id.ok).getRootView().findViewWithTag("red")).setProgress(0);
		press(R.id.ok);
		assertEquals(Color.CYAN, getInt(settings, "key_date_color", 0));
	}

	@Test
	public void displaySwitchTapWritesPrefAfterAnimation() {
		// Switch row 0 writes key_enable_camera; the default of true makes the assertion prove
		// that false was written.
		tapSwitch(open(10, DisplaySettings.class), 0);
		assertFalse(getBoolean(settings, "key_enable_camera", true));
	}

	private static boolean checkShown(Activity wallpaper, int pos) {
		// Runs posted work first, so the list shows the check mark for the latest choice.
		idle();
		return row(wallpaper, pos).findViewById(R.id.check).getVisibility() == View.VISIBLE;
	}

	private static void result(Activity a, String uri) {
		// Answers the last started activity with RESULT_OK. A null uri gives an intent with no
		// data, as the crop result here has.
		shadowOf(a).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(uri == null ? null : Uri.parse(uri)));
	}

	@Test
	public void wallpaperChooserGalleryAndCropStoreTheChoice() {
		// AsyncTask work runs inline, so the picked path is saved before the assertions run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WallpaperSetings wallpaper = open(7, WallpaperSetings.class);
		click(wallpaper, 1);
		result(wallpaper, "file:///sdcard/p.jpg");
		// A file URI is stored as its bare path, without the scheme.
		assertEquals("/sdcard/p.jpg", getString(settings, "key_gallery_wallpaper", ""));
		assertTrue(checkShown(wallpaper, 1));
		// Row 2 picks from the gallery and then asks for a crop. The crop result carries no data,
		// yet a .jpg path must still be stored.
		click(wallpaper, 2);
		result(wallpaper, "file:///sdcard/q.jpg");
		assertEquals("com.android.camera.action.CROP", shadowOf(wallpaper).peekNextStartedActivity().getAction());
		result(wallpaper, null);
		assertTrue(getString(settings, "key_gallery_wallpaper_crop", "").endsWith(".jpg"));
		assertTrue(checkShown(wallpaper, 2));

		click(wallpaper, 0);
		// Row 0 opens WallpaperChoose. Selecting gallery item 3 must show that drawable in the
		// switcher, and Set must store 3 and return.
		WallpaperChoose choose = start(WallpaperChoose.class, next());
		((Gallery) choose.findViewById(R.id.gallery)).setSelection(3);
		idle();
		assertSame(choose.wallpaperDrawable, ((ImageView) choose.switcher.getCurrentView()).getDrawable());
		choose.findViewById(R.id.set).performClick();
		assertEquals(3, getInt(choose, "key_set_wallpaper", 0));
		assertLeftFor(choose, WallpaperSetings.class);
		assertTrue(checkShown(wallpaper, 0));

		// With key_show_more set, a newly started wallpaper screen's row 3 opens a market search.
		putBoolean(settings, "key_show_more", true);
		click(start(WallpaperSetings.class, null), 3);
		assertTrue(next().getDataString().startsWith("market://search"));
	}
}
