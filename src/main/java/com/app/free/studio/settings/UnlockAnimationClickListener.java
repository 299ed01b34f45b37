/*
 * Click handler for an UnlockAnimaton screen: any click, whatever the view, switches to
 * LockScreenSettings through LockScreenPrefs.switchActivity with the flag set to true.
 */
package com.app.free.studio.settings;

import android.view.View;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class UnlockAnimationClickListener implements View.OnClickListener {
	UnlockAnimationClickListener(UnlockAnimaton unlockAnimaton) {
		this.animation = unlockAnimaton;
	}

	public final void onClick(View v) {
		LockScreenPrefs.switchActivity(animation, LockScreenSettings.class, true);

	}

	private UnlockAnimaton animation;
}
