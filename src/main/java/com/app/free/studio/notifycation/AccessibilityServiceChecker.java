/*
 * Reports whether a given accessibility service is turned on by parsing the system's
 * enabled-services setting, and opens the system accessibility settings screen with a slide
 * transition. Both methods are static and share one static splitter and one reused Intent.
 */
package com.app.free.studio.notifycation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils.SimpleStringSplitter;

import com.app.free.studio.butterfly.locker.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessibilityServiceChecker {

	public static boolean isServiceEnabled(ComponentName componentName, Context context) {
		String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

		Set enabledServices = null;
		// A missing setting means no service is enabled, so the check returns false.
		if (enabledServicesSetting == null) {
			enabledServices = Collections.emptySet();
		} else {
			enabledServices = new HashSet();
			splitter.setString(enabledServicesSetting);

			do {
				if (!splitter.hasNext())
					break;

				String flattenedComponentName = splitter.next();
				// Entries are colon-separated flattened names such as pkg/.Cls. Malformed ones
				// come back null and are skipped, and a leading dot in the class is expanded with
				// the package.
				ComponentName enabledService = ComponentName.unflattenFromString(flattenedComponentName);
				if (enabledService != null)
					enabledServices.add(enabledService);
			} while (true);
		}

		return enabledServices != null ? enabledServices.contains(componentName) : false;
	}
	
	public static void openAccessibilitySettings(Activity activity) {
		activity.startActivity(accessibilitySettingsIntent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private static final SimpleStringSplitter splitter = new SimpleStringSplitter(':');
	private static final Intent accessibilitySettingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
}
