package com.app.free.studio.monitor;

import android.content.Context;

// SKELETON: to be written (lock screen parts agent).
public class BatteryMonitor {
	public void setListener(BatteryListener listener) {
	}

	public void register(Context context) {
	}

	public void unregister(Context context) {
	}
}
