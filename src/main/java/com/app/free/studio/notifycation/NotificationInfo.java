package com.app.free.studio.notifycation;

import android.app.PendingIntent;
import android.graphics.drawable.Drawable;

/**
 * One notification as the lock screen lists it.
 */
public class NotificationInfo {
	public Drawable icon;
	public String appName;
	public String text;
	public String time;
	public PendingIntent contentIntent;
}
