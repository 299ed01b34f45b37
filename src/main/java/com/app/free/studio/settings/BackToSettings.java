package com.app.free.studio.settings;

import android.app.Activity;
import android.view.View;

import com.app.free.studio.lockscreen.LockScreenPrefs;

/**
 * Leaves a settings sub-screen for LockScreenSettings: at once on a title click, or when posted
 * on back.
 */
class BackToSettings implements View.OnClickListener, Runnable {
	private final Activity activity;

	BackToSettings(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		run();
	}

	public final void run() {
		LockScreenPrefs.switchActivity(activity, LockScreenSettings.class, true);
	}
}
