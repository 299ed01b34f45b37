/*
 * Links a LockManagerView to the lock service. On connect, a KeyguardBinder yields the service,
 * which is stored in lockService before the stored lock setting is applied. The stored service
 * setting is pushed to the service only when applyOnConnect is true. Other binders are ignored,
 * and disconnection leaves lockService unchanged.
 */
package com.app.free.studio.view;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.free.studio.lockscreen.KeyguardBinder;
import com.app.free.studio.lockscreen.LockScreenPrefs;

final class LockServiceConnection implements ServiceConnection {
	
	private LockManagerView lockManagerView;
	
	LockServiceConnection(LockManagerView lockManagerView) {
		this.lockManagerView=lockManagerView;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if ((service instanceof KeyguardBinder)) {
			lockManagerView.lockService = ((KeyguardBinder) service).getService();
			LockManagerView.applyLockSetting(lockManagerView, LockScreenPrefs.getLockSetting(lockManagerView.context));
			if (lockManagerView.applyOnConnect) {
				lockManagerView.lockService.applySetting(LockScreenPrefs.getServiceSetting(lockManagerView.context));
			}
		}
	}
	
}
