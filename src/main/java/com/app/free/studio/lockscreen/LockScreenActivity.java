package com.app.free.studio.lockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.app.free.studio.butterfly.locker.R;

/**
 * Shows the lock screen view over the keyguard; the view closes it on unlock.
 */
public class LockScreenActivity extends Activity {
	/**
	 * True while the lock screen exists, so the settings stay closed.
	 */
	static boolean showing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showing = true;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(R.layout.lock_screen);
	}

	@Override
	protected void onDestroy() {
		showing = false;
		super.onDestroy();
	}

	/**
	 * Back must not get past the lock.
	 */
	@Override
	public void onBackPressed() {
	}
}
