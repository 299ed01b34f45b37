package com.app.free.studio.settings;

import android.view.View;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class SecurityLeave implements View.OnClickListener, Runnable {
	SecurityLeave(SecuritySettings settings) {
		this.settings = settings;
	}

	/**
	 * A title click leaves the security screen for LockScreenSettings.
	 */
	public final void onClick(View v) {
		run();
	}

	/**
	 * Posted on back: leaves the security screen for LockScreenSettings.
	 */
	public final void run() {
		LockScreenPrefs.switchActivity(settings, LockScreenSettings.class, true);
	}

	private SecuritySettings settings;
}
