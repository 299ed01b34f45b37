/*
 * Observes a single secure setting URI. register and unregister must be given the same resolver
 * for one instance.
 */
package com.app.free.studio.notifycation;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches the enabled-accessibility-services setting; subclasses act in onChange.
 */
public class SettingsObserver extends ContentObserver {
	public SettingsObserver(Handler handler) {
		super(handler);
	}

	public void register(ContentResolver resolver) {
		// With notifyForDescendants false, only changes to this exact URI reach onChange.
		resolver.registerContentObserver(
				Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), false, this);
	}

	public void unregister(ContentResolver resolver) {
		resolver.unregisterContentObserver(this);
	}
}
