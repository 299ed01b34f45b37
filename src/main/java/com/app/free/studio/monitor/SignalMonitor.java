package com.app.free.studio.monitor;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Passes the phone's signal strengths on and names the network operator. Made on the main
 * thread, so the callbacks come on it.
 */
public class SignalMonitor extends PhoneStateListener {
	private SignalListener listener;

	private TelephonyManager manager;

	public void setListener(SignalListener listener) {
		this.listener = listener;
	}

	public void register(Context context) {
		manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		manager.listen(this, LISTEN_SIGNAL_STRENGTHS);
	}

	public void unregister() {
		manager.listen(this, LISTEN_NONE);
	}

	public String getOperatorName() {
		return manager.getNetworkOperatorName();
	}

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		listener.onSignalStrengthChanged(signalStrength);
	}
}
