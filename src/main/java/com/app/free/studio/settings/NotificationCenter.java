package com.app.free.studio.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.app.free.studio.adapter.BooleanPreference;
import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;
import com.app.free.studio.butterfly.locker.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The installed apps that have a launcher activity, one switch each. The switch writes the pref
 * keyed by the package name, which NotificationService reads before it forwards a notification.
 */
public class NotificationCenter extends Activity {
	private SubScreen screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screen = new SubScreen(this, R.string.notification_center);
		PackageManager pm = getPackageManager();
		// Keyed by package, so an app with several launcher activities gets one row.
		Map<String, String> apps = new LinkedHashMap<String, String>();
		for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
			apps.put(info.activityInfo.packageName, info.activityInfo.applicationInfo.loadLabel(pm).toString());
		}
		List<SettingsItem> items = new ArrayList<SettingsItem>();
		for (Map.Entry<String, String> app : apps.entrySet()) {
			items.add(new SettingsItem(new BooleanPreference(app.getKey(), false),
					SubScreen.corner(items.size(), apps.size()), app.getValue(), -1, View.GONE));
		}
		screen.list.setAdapter(new SettingsAdapter(items, this));
	}

	@Override
	public void onBackPressed() {
		screen.back();
	}
}
