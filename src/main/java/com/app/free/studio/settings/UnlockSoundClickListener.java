/*
 * Click handler that ignores the clicked view and moves from UnlockSoundSettings to
 * LockScreenSettings through LockScreenPrefs.switchActivity with true.
 */
package com.app.free.studio.settings;

import android.view.View;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class UnlockSoundClickListener implements View.OnClickListener {

	public final void onClick(View v) {
		LockScreenPrefs.switchActivity(settings, LockScreenSettings.class, true);
	}

	private UnlockSoundSettings settings;

	UnlockSoundClickListener(UnlockSoundSettings settings) {
		this.settings = settings;
	}
}
