package com.app.free.studio.settings;

import android.view.View;

final class WallpaperSettingsClickListener implements View.OnClickListener {
	WallpaperSettingsClickListener(WallpaperSetings settings) {
		this.settings = settings;
	}

	/**
	 * Any click calls WallpaperSetings.access$000.
	 */
	public final void onClick(View v) {
		WallpaperSetings.access$000(settings);
	}

	private WallpaperSetings settings;
}
