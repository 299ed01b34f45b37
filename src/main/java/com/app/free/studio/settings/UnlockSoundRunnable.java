/*
 * Runnable form of the UnlockSoundClickListener switch from UnlockSoundSettings to
 * LockScreenSettings, passing true to LockScreenPrefs.switchActivity.
 */
package com.app.free.studio.settings;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class UnlockSoundRunnable implements Runnable {
	UnlockSoundRunnable(UnlockSoundSettings settings) {
		this.settings = settings;
	}

	public final void run() {
		LockScreenPrefs.switchActivity(settings, LockScreenSettings.class, true);
	}

	private UnlockSoundSettings settings;
}
