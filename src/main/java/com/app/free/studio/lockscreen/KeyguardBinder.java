package com.app.free.studio.lockscreen;

import android.os.Binder;

/**
 * Hands the running KeyguardService to the views and services that bind it.
 */
public class KeyguardBinder extends Binder {
	private final KeyguardService service;

	public KeyguardBinder(KeyguardService service) {
		this.service = service;
	}

	public KeyguardService getService() {
		return service;
	}
}
