package com.app.free.studio.settings;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;
import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * "None" and the installed app widgets, the one in key_widget_name checked. A choice is bound on
 * the host that the lock screen shows it with; key_widget_id keeps its id (-1 for none).
 */
public class WidgetSettings extends Activity implements AdapterView.OnItemClickListener {
	public static final int HOST_ID = 1024;

	AppWidgetHost host;
	private SubScreen screen;
	private SettingsAdapter adapter;
	private List<AppWidgetProviderInfo> providers;
	/** The new id and its provider while the user is asked to allow the bind. */
	private int pendingId;
	private AppWidgetProviderInfo pending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screen = new SubScreen(this, R.string.widget);
		host = new AppWidgetHost(this, HOST_ID);
		providers = AppWidgetManager.getInstance(this).getInstalledProviders();
		List<SettingsItem> items = new ArrayList<SettingsItem>();
		int count = providers.size() + 1;
		for (int i = 0; i < count; i++) {
			items.add(new SettingsItem(null, SubScreen.corner(i, count),
					i == 0 ? getString(R.string.none) : providers.get(i - 1).label, -1, View.INVISIBLE));
		}
		adapter = new SettingsAdapter(items, this);
		screen.list.setAdapter(adapter);
		screen.list.setOnItemClickListener(this);
		check(LockScreenPrefs.getWidgetName(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			store(-1, getString(R.string.none));
			return;
		}
		pending = providers.get(position - 1);
		pendingId = host.allocateAppWidgetId();
		if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(pendingId, pending.provider)) {
			bound();
		} else {
			startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
					.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingId)
					.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, pending.provider), 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			bound();
		} else {
			host.deleteAppWidgetId(pendingId);
		}
	}

	@Override
	public void onBackPressed() {
		screen.back();
	}

	/**
	 * Keeps the bound choice, then lets the provider set it up when it has a configure activity.
	 */
	private void bound() {
		store(pendingId, pending.label);
		if (pending.configure != null) {
			startActivity(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(pending.configure)
					.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingId));
		}
	}

	/**
	 * The previous widget's id is freed, as the lock screen no longer shows it.
	 */
	private void store(int id, String name) {
		int old = LockScreenPrefs.getInt(this, "key_widget_id", -1);
		if (old != -1) {
			host.deleteAppWidgetId(old);
		}
		LockScreenPrefs.putInt(this, "key_widget_id", id);
		LockScreenPrefs.putString(this, "key_widget_name", name);
		check(name);
	}

	private void check(String name) {
		for (int i = 0; i < adapter.getCount(); i++) {
			SettingsItem item = (SettingsItem) adapter.getItem(i);
			item.checkVisibility = name.equals(item.title) ? View.VISIBLE : View.INVISIBLE;
		}
		adapter.notifyDataSetChanged();
	}
}
