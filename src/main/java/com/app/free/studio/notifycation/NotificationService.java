/*
 * Accessibility service that forwards notifications from packages enabled in LockScreenPrefs to
 * the registered NotificationListener as NotificationInfo objects, and tells a bound
 * KeyguardService when a watched app leaves the foreground. On connect it binds KeyguardService,
 * whose binder KeyguardConnection stores in keyguardService, narrows events to notification-state
 * changes and publishes itself as the static instance until unbind. Window tracking shares
 * targetForeground and timeoutPending with TimeoutRunnable, which is posted on the service's
 * Handler.
 */
package com.app.free.studio.notifycation;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.accessibility.AccessibilityEvent;

import com.app.free.studio.lockscreen.KeyguardService;
import com.app.free.studio.lockscreen.LockScreenPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class NotificationService extends AccessibilityService {
	/**
	 * Set in onServiceConnected and cleared in onUnbind, so getInstance returns null whenever the
	 * service is not connected.
	 */
	private static NotificationService instance;
	private ArrayList pendingItems = new ArrayList();
	private ArrayList watchedPackages = new ArrayList();
	private NotificationListener eventListener;
	private PackageManager packageManager;
	private Calendar calendar;

	private Handler handler = new Handler();
	/**
	 * timeoutPending is true while timeoutTask is posted. targetForeground becomes true once a
	 * window event from a watched package arrives, and is reset by TimeoutRunnable or by the leave
	 * branch below.
	 */
	boolean timeoutPending;
	boolean targetForeground;
	KeyguardService keyguardService;

	private Runnable timeoutTask = new TimeoutRunnable(this);

	private ApplicationInfo appInfo;
	private ServiceConnection keyguardConnection = new KeyguardConnection(this);

	@Override
	public void onAccessibilityEvent(final AccessibilityEvent pEvent) {
		final int eventType = pEvent.getEventType();

		if (eventType == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
			try {
				String packageName = pEvent.getPackageName().toString();
				// Per-package opt-in that defaults to false. If reading the package name throws,
				// the error is only logged and the event is not filtered.
				if (!LockScreenPrefs.getBoolean(this, packageName, false)) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Events without a Notification payload, or arriving while no listener is set, are
			// dropped.
			final Notification parcelableData = (Notification) pEvent.getParcelableData();
			if (parcelableData != null && eventListener != null) {
				NotificationInfo notificationInfo = createNotificationInfo(pEvent);
				try {
					notificationInfo.contentIntent = parcelableData.contentIntent;
					if (parcelableData.tickerText != null) {
						notificationInfo.text = parcelableData.tickerText.toString();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				eventListener.onNotification(notificationInfo);
			}
		} else if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
			try {
				String packageName = pEvent.getPackageName().toString();
				boolean isCurrent = false;
				for (Iterator iter = watchedPackages.iterator(); iter.hasNext();) {
					String element = (String) iter.next();
					if (element.equals(packageName)) {
						targetForeground = true;
						isCurrent = true;
						break;
					}
				}

				// A non-watched window with no earlier watched sighting posts a one-second check.
				// Example: com.y comes up and the check is posted; if a watched com.x window
				// follows within the second, TimeoutRunnable sees targetForeground and only resets
				// the flags.
				if (!targetForeground && !timeoutPending) {
					timeoutPending = true;
					handler.postDelayed(timeoutTask, 1000L);
				}
				// A watched app was in front and now another package's window changed, so act at
				// once: cancel the pending check and drop back to notification-only events.
				if (targetForeground && !isCurrent) {
					handler.removeCallbacks(timeoutTask);
					timeoutPending = false;
					targetForeground = false;
					if (keyguardService != null) {
						keyguardService.onWatchedAppGone();
					}
					setEventMask(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
				}
			} catch (Exception e) {
				timeoutPending = false;
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onInterrupt() {
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		try {
			// BIND_AUTO_CREATE starts KeyguardService if needed. keyguardService stays null until
			// KeyguardConnection gets the binder, and bind failures are only logged.
			bindService(new Intent(this, KeyguardService.class), keyguardConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setEventMask(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		instance = this;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		instance = null;
		try {
			unbindService(keyguardConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onUnbind(intent);
	}

	private NotificationInfo createNotificationInfo(AccessibilityEvent event) {
		NotificationInfo notifyInfo = new NotificationInfo();
		if (packageManager == null) {
			packageManager = getPackageManager();
			calendar = Calendar.getInstance();
		}
		try {
			calendar.setTimeInMillis(System.currentTimeMillis());
			// If the package lookup fails, the info is returned with icon, name, text and time
			// unset.
			appInfo = packageManager.getApplicationInfo(event.getPackageName().toString(), PackageManager.GET_META_DATA);
			notifyInfo.icon = packageManager.getApplicationIcon(appInfo);
			notifyInfo.appName = packageManager.getApplicationLabel(appInfo).toString();
			notifyInfo.text = TextUtils.join(" ", event.getText());

			// At 14:05 the 12-hour pattern gives "02:05", with no AM/PM marker.
			notifyInfo.time = DateFormat.format(LockScreenPrefs.is24HourFormat(this) ? LockScreenPrefs.FORMAT_24_HOUR : "hh:mm", calendar).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return notifyInfo;
	}

	public static NotificationService getInstance() {
		return instance;
	}

	/**
	 * Sets the events to monitor and the response time
	 * 
	 * @param eventMask
	 *            The event mask.
	 */
	public final void setEventMask(final int eventMask) {
		final AccessibilityServiceInfo info = new AccessibilityServiceInfo();
		// Each call builds a new info that replaces the whole configuration. A zero
		// notificationTimeout delivers every event without delay.
		info.eventTypes = eventMask;
		// Set the feedback type
		info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
		// Set the timeout
		info.notificationTimeout = 0L;
		// Apply the settings
		setServiceInfo(info);
	}

	/**
	 * Setter for the event listener
	 * 
	 */
	public final void setEventListener(final NotificationListener eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * Returns the live list, so changes made by callers affect the service's list directly.
	 */
	public final ArrayList getPendingItems() {
		return pendingItems;
	}

	public final void addPendingItems(ArrayList items) {
		pendingItems.addAll(items);
	}

	public final void clearPendingItems() {
		pendingItems.clear();
	}

	public final void addWatchedPackage(String pkg) {
		watchedPackages.add(pkg);
	}

	public final void clearWatchedPackages() {
		watchedPackages.clear();
	}
}
