/*
 * Posted action that leaves WallpaperChoose for WallpaperSetings through
 * LockScreenPrefs.switchActivity, passing true as the flag.
 */
package com.app.free.studio.settings;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class WallpaperRunnable implements Runnable {
	WallpaperRunnable(WallpaperChoose wallpaperChoose) {
		this.wallpaperChoose = wallpaperChoose;
	}
	
	public final void run() {
		LockScreenPrefs.switchActivity(wallpaperChoose, WallpaperSetings.class, true);
	}
	
	private WallpaperChoose wallpaperChoose;
}
