package com.app.free.studio.settings;

import android.app.Activity;

// SKELETON: to be written.
public class WidgetSettings extends Activity {
	public static final int HOST_ID = 1024;
}
