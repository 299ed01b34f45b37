package com.app.free.studio.lockscreen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.app.free.studio.butterfly.locker.R;

/**
 * Keeps running to show the lock screen: when the screen goes off (while key_enable_screen), at
 * once for a preview, and again when a watched app (the camera) leaves the front.
 */
public class KeyguardService extends Service {
	private static final String CHANNEL = "keyguard";

	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LockScreenPrefs.getBoolean(context, "key_enable_screen", true)) {
				showLock();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart by the system brings no intent.
		if (intent != null) {
			if ("com.app.free.studio.FOREGROUND".equals(intent.getAction())) {
				applySetting(true);
			} else if ("com.app.free.studio.BACKGROUND".equals(intent.getAction())) {
				applySetting(false);
			} else if (intent.getBooleanExtra("extra_preview", false)) {
				showLock();
			}
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	public IBinder onBind(Intent intent) {
		return new KeyguardBinder(this);
	}

	public void onWatchedAppGone() {
		showLock();
	}

	/**
	 * Foreground mode keeps the system from stopping the service; it needs a notification.
	 */
	public void applySetting(boolean foreground) {
		if (!foreground) {
			stopForeground(true);
			return;
		}
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
					new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
			builder = new Notification.Builder(this, CHANNEL);
		} else {
			builder = new Notification.Builder(this);
		}
		startForeground(1, builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name)).build());
	}

	private void showLock() {
		startActivity(new Intent(this, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
