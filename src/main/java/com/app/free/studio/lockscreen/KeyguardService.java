package com.app.free.studio.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SKELETON: to be written (lock screen agent).
public class KeyguardService extends Service {
	public IBinder onBind(Intent intent) {
		return new KeyguardBinder(this);
	}

	public void onWatchedAppGone() {
	}

	public void applySetting(boolean foreground) {
	}
}
