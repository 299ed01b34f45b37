package com.app.free.studio.settings;

import android.view.View;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class SlideStyleTitleClick implements View.OnClickListener {
	SlideStyleTitleClick(SlideStyleSelect settings) {
		this.settings = settings;
	}

	/**
	 * Any click leaves the screen for LockScreenSettings.
	 */
	public final void onClick(View v) {
		LockScreenPrefs.switchActivity(settings, LockScreenSettings.class, true);
	}

	private SlideStyleSelect settings;
}
