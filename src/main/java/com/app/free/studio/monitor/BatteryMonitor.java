package com.app.free.studio.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reports the battery's status and charge in percent from the sticky battery broadcast, so the
 * first report comes as soon as it is registered.
 */
public class BatteryMonitor extends BroadcastReceiver {
	private BatteryListener listener;

	public void setListener(BatteryListener listener) {
		this.listener = listener;
	}

	public void register(Context context) {
		context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	public void unregister(Context context) {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The level counts up to EXTRA_SCALE, not always 100.
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		listener.onBatteryLevelChanged(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0),
				intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale);
	}
}
