package com.app.free.studio.view;

import android.os.Handler;
import android.os.Message;
import android.telephony.SignalStrength;

/**
 * Applies the monitors' updates to the status bar on the main thread.
 */
final class StatusBarHandler extends Handler {
	private final StatusBarView view;

	StatusBarHandler(StatusBarView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			StatusBarView.showBattery(view, msg.arg1, msg.arg2);
			break;
		case 101:
			StatusBarView.showSignal(view, (SignalStrength) msg.obj);
			break;
		}
	}
}
