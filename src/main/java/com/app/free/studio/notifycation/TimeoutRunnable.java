/*
 * Delayed check posted one second after a non-watched window. If no watched package showed up
 * meanwhile, it tells KeyguardService the app is gone and restores notification-only events;
 * either way it resets both flags.
 */
package com.app.free.studio.notifycation;

import android.view.accessibility.AccessibilityEvent;

final class TimeoutRunnable implements Runnable {
	TimeoutRunnable(NotificationService service) {
		this.service = service;
	}

	public final void run() {
		if (!service.targetForeground) {
			if (service.keyguardService != null) {
				service.keyguardService.onWatchedAppGone();
			}
			service.setEventMask(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		}

		service.timeoutPending = false;
		service.targetForeground = false;
	}

	private NotificationService service;
}
