package com.app.free.studio.settings;

final class WallpaperSettingsRunnable implements Runnable {
	WallpaperSettingsRunnable(WallpaperSetings settings) {
		this.settings = settings;
	}

	/**
	 * Posted action that calls WallpaperSetings.access$000.
	 */
	public final void run() {
		WallpaperSetings.access$000(settings);
	}

	private WallpaperSetings settings;
}
