/*
 * Click listener that holds a WallpaperSetings screen and delegates every click to its static
 * returnToSettings, so the clicked view plays no part.
 */
package com.app.free.studio.settings;

import android.view.View;

final class WallpaperSettingsClickListener implements View.OnClickListener {
	WallpaperSettingsClickListener(WallpaperSetings settings) {
		this.settings = settings;
	}

	/**
	 * Any click returns to the settings screen.
	 */
	public final void onClick(View v) {
		WallpaperSetings.returnToSettings(settings);
	}

	private WallpaperSetings settings;
}
