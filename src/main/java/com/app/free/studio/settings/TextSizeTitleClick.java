package com.app.free.studio.settings;

import android.view.View;

import com.app.free.studio.lockscreen.LockScreenPrefs;

final class TextSizeTitleClick implements View.OnClickListener {
	TextSizeTitleClick(TextSizeSettings settings) {
		this.settings = settings;
	}

	/**
	 * Any click leaves the screen for LockScreenSettings.
	 */
	public final void onClick(View v) {
		LockScreenPrefs.switchActivity(settings, LockScreenSettings.class, true);
	}

	private TextSizeSettings settings;
}
