/*
 * Receives each notification as a NotificationInfo built for the list.
 */
package com.app.free.studio.notifycation;

public interface NotificationListener {
	void onNotification(NotificationInfo info);
}
