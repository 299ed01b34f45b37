/*
 * Connection callback that hands the bound KeyguardService to NotificationService through its
 * keyguardService field and clears that field on disconnect, so users of the field must check for
 * null.
 */
package com.app.free.studio.notifycation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.free.studio.lockscreen.KeyguardBinder;

final class KeyguardConnection implements ServiceConnection {
	KeyguardConnection(NotificationService service) {
		this.service = service;
	}

	public final void onServiceDisconnected(ComponentName componentName) {
		service.keyguardService = null;
	}

	public final void onServiceConnected(ComponentName componentName, IBinder binder) {
		// Any other binder type leaves the field unchanged.
		if (binder instanceof KeyguardBinder) {
			service.keyguardService = ((KeyguardBinder) binder).getService();
		}
	}

	private NotificationService service;
}
