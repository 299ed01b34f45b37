package com.app.free.studio.lockscreen;

import android.app.Activity;

// SKELETON: to be written (lock screen agent).
public class LockScreenActivity extends Activity {
	static boolean showing;
}
