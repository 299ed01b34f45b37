/*
 * Display settings screen whose six rows each pair a BooleanPreference key, built with true, with
 * a title string. SettingsAdapter renders the rows, and this activity registers no item click
 * listener of its own.
 */
package com.app.free.studio.settings;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.adapter.BooleanPreference;
import com.app.free.studio.adapter.CornerStyle;
import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;

import java.util.ArrayList;

public class DisplaySettings extends Activity {

	private ListView listView;
	private SettingsAdapter adapter;
	private Handler handler;

	public DisplaySettings() {
		// The Handler is tied to the thread that constructs the activity, and the delayed back
		// action runs there.
		handler = new Handler();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		((TextView) findViewById(R.id.title)).setText(R.string.display);
		findViewById(R.id.title).setOnClickListener(new DisplayTitleClick(this));
		listView = (ListView) findViewById(R.id.list);
		ArrayList items = new ArrayList();
		// Only the camera row uses ROUND_CORNER_BOTTOM; every other row uses ROUND_CORNER_TOP.
		items.add(new SettingsItem(new BooleanPreference("key_enable_camera", true), CornerStyle.ROUND_CORNER_BOTTOM, R.string.screenlocker_camera, -1));
		items.add(new SettingsItem(new BooleanPreference("key_battery_percent", true), CornerStyle.ROUND_CORNER_TOP, R.string.battery_percent, -1));
		items.add(new SettingsItem(new BooleanPreference("key_signal_display", true), CornerStyle.ROUND_CORNER_TOP, R.string.signal, -1));
		items.add(new SettingsItem(new BooleanPreference("key_operator_display", true), CornerStyle.ROUND_CORNER_TOP, R.string.operator_name, -1));
		items.add(new SettingsItem(new BooleanPreference("key_clock_display", true), CornerStyle.ROUND_CORNER_TOP, R.string.clock, -1));
		items.add(new SettingsItem(new BooleanPreference("key_date_display", true), CornerStyle.ROUND_CORNER_TOP, R.string.date, -1));
		adapter = new SettingsAdapter(items, this);
		listView.setAdapter(adapter);
	}

	public void onBackPressed() {
		// Back does not finish here; DisplayBackRunnable is posted to run 100 ms later.
		handler.postDelayed(new DisplayBackRunnable(this), 100L);
	}
}
