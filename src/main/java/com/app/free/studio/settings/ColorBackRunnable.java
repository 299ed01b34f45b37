package com.app.free.studio.settings;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class ColorBackRunnable implements Runnable {
	ColorBackRunnable(ColorSettings settings) {
		this.settings = settings;
	}

	/**
	 * Posted action that leaves the screen for LockScreenSettings.
	 */
	public final void run() {
		LockScreenPrefs.switchActivity(settings, LockScreenSettings.class, true);
	}

	private ColorSettings settings;
}
