package com.app.free.studio.monitor;

import android.content.Context;

// SKELETON: to be written (lock screen parts agent).
public class SignalMonitor {
	public void setListener(SignalListener listener) {
	}

	public void register(Context context) {
	}

	public void unregister() {
	}

	public String getOperatorName() {
		return null;
	}
}
