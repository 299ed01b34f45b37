package com.app.free.studio.settings;

final class WallpaperSettingsRunnable implements Runnable {
	WallpaperSettingsRunnable(WallpaperSetings settings) {
		this.settings = settings;
	}

	/**
	 * Posted action that returns to the settings screen.
	 */
	public final void run() {
		WallpaperSetings.returnToSettings(settings);
	}

	private WallpaperSetings settings;
}
