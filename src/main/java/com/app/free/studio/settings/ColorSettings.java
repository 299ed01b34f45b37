/*
 * Color settings screen listing six lock-screen elements, each row holding the color stored under
 * its LockScreenPrefs key. Clicking a row records its position in selectedIndex and opens a b
 * object seeded with that row's color. Its ok button, or a call to a(int), runs saveColor, which
 * updates the row, persists the color under the key picked by selectedIndex and refreshes the
 * list. Back presses run ColorBackRunnable 100 ms later through the Handler.
 */
package com.app.free.studio.settings;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;
import com.app.free.studio.adapter.CornerStyle;
import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;

import net.margaritov.preference.colorpicker.b;
import net.margaritov.preference.colorpicker.d;

import java.util.ArrayList;
import java.util.List;

public class ColorSettings extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, d {

	private ListView listView;
	private SettingsAdapter adapter;
	private Handler handler;
	private b colorPicker;
	/**
	 * Row position last clicked. saveColor reads it, so it must be set before a color is saved.
	 */
	private int selectedIndex;

	public ColorSettings() {
		handler = new Handler();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		((TextView) findViewById(R.id.title)).setText(R.string.customer_color);
		findViewById(R.id.title).setOnClickListener(new ColorTitleClick(this));
		listView = (ListView) findViewById(R.id.list);
		List datas = new ArrayList();
		// Row order must match the switch in saveColor. The default is white, and the
		// unlock text defaults to gray.
		datas.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP, R.string.clock, -1, 0, LockScreenPrefs.getInt(this, "key_clock_color", Color.WHITE)));
		datas.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP, R.string.date, -1, 0, LockScreenPrefs.getInt(this, "key_date_color", Color.WHITE)));
		datas.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP, R.string.lock_text, -1, 0, LockScreenPrefs.getInt(this, "key_unlock_text_color", Color.GRAY)));
		datas.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP, R.string.operator_name, -1, 0, LockScreenPrefs.getInt(this, "key_operator_text_color", Color.WHITE)));
		datas.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP, R.string.battery_percent, -1, 0, LockScreenPrefs.getInt(this, "key_battery_color", Color.WHITE)));
		datas.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP, R.string.pin_or_pattern, -1, 0, LockScreenPrefs.getInt(this, "key_pin_pattern_color", Color.WHITE)));
		adapter = new SettingsAdapter(datas, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		selectedIndex = position;
		SettingsItem item = (SettingsItem) adapter.getItem(position);
		int color = item.color;
		// A new instance is built on each click, given the layout and the row's current color, and
		// it replaces the previous one.
		colorPicker = new b(this, R.layout.layout_color_choose, color);

		// The activity is handed to a(...) and set as the click listener for the ok and cancel
		// buttons, so both buttons reach onClick.
		colorPicker.a(this);
		colorPicker.b(true);
		colorPicker.findViewById(R.id.ok).setOnClickListener(this);
		colorPicker.findViewById(R.id.cancel).setOnClickListener(this);
		if (!colorPicker.isShowing())
			colorPicker.show();
	}

	public void onBackPressed() {
		// Back does not finish at once: the super call is skipped and ColorBackRunnable is posted
		// 100 ms later.
		handler.postDelayed(new ColorBackRunnable(this), 100L);
	}

	private void saveColor(int color) {
		SettingsItem item = (SettingsItem) adapter.getItem(selectedIndex);
		item.color = color;
		// The default means a position outside 0–5 would write the clock key. For example,
		// selectedIndex 3 picks key_operator_text_color.
		String key = "key_clock_color";
		switch (selectedIndex) {
		case 0:
			key = "key_clock_color";
			break;

		case 1:
			key = "key_date_color";
			break;

		case 2:
			key = "key_unlock_text_color";
			break;

		case 3:
			key = "key_operator_text_color";
			break;

		case 4:
			key = "key_battery_color";
			break;
		case 5:
			key = "key_pin_pattern_color";
			break;
		}
		LockScreenPrefs.putInt(this, key, color);
		// The item's color is already updated in memory, so the refresh shows the new color
		// without rereading preferences.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Saves to the row at selectedIndex, the same path as the ok button.
	 */
	public final void a(int color) {
		saveColor(color);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		// Cancel, or any other id, only dismisses, leaving the stored color unchanged.
		case R.id.ok:
			saveColor(colorPicker.a());
			break;
		}
		colorPicker.dismiss();
	}
}
