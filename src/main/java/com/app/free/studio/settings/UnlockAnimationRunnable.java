/*
 * Posted action that leaves an UnlockAnimaton screen for LockScreenSettings via
 * LockScreenPrefs.switchActivity, passing true, the same call its click listener makes.
 */
package com.app.free.studio.settings;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class UnlockAnimationRunnable implements Runnable {
	UnlockAnimationRunnable(UnlockAnimaton unlockAnimaton) {
		this.animation = unlockAnimaton;
	}

	public final void run() {
		LockScreenPrefs.switchActivity(animation, LockScreenSettings.class, true);

	}

	private UnlockAnimaton animation;
}
