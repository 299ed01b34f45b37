package com.app.free.studio.settings;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class SlideStyleBackRunnable implements Runnable {
	SlideStyleBackRunnable(SlideStyleSelect settings) {
		this.settings = settings;
	}

	/**
	 * Posted action that leaves the screen for LockScreenSettings.
	 */
	public final void run() {
		LockScreenPrefs.switchActivity(settings, LockScreenSettings.class, true);
	}

	private SlideStyleSelect settings;
}
