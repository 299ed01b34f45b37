/*
 * Receives each SignalStrength that SignalMonitor passes on from telephony.
 */
package com.app.free.studio.monitor;

import android.telephony.SignalStrength;

public interface SignalListener {
	void onSignalStrengthChanged(SignalStrength signalStrength);
}
