/*
 * Shows the slide styles from a string-array resource as a checkable list, checks the one stored
 * in LockScreenPrefs, and on a tap stores the new index and opens LockScreenSettings. onCreate
 * builds one SettingsItem per label. onItemClick flips the check marks on those same items and
 * saves the position, so list rows and stored values share one index. Back is handed to a runnable
 * posted 100 ms later.
 */
package com.app.free.studio.settings;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.free.studio.adapter.CornerStyle;
import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;
import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;

import java.util.ArrayList;

public class SlideStyleSelect extends Activity implements AdapterView.OnItemClickListener {
	private SettingsAdapter adapter;
	private int selectedIndex;
	private ListView listView;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.slide_style);

		findViewById(R.id.title).setOnClickListener(
				new SlideStyleTitleClick(this));

		// The stored index decides which row starts checked. An index outside the label range
		// leaves every row unchecked.
		selectedIndex = LockScreenPrefs.getSlideStyle(this);

		listView = (ListView) findViewById(R.id.list);

		ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();

		String[] labels = getResources().getStringArray(R.array.slide_style);
		int len = labels.length;

		// Each label becomes a row. With four labels, row 0 gets ROUND_CORNER_TOP, row 3 gets
		// ROUND_CORNER_BOTTOM, and rows 1 and 2 get RECT. With a single label the first test wins,
		// so that row gets ROUND_CORNER_TOP.
		for (int i = 0; i < len; i++) {
			CornerStyle style = CornerStyle.RECT;
			int checkVisibility = View.INVISIBLE;

			if (i == selectedIndex) {
				checkVisibility = View.VISIBLE;
			}
			if (i == 0) {
				style = CornerStyle.ROUND_CORNER_TOP;
			} else if (i == len - 1) {
				style = CornerStyle.ROUND_CORNER_BOTTOM;
			}

			items.add(new SettingsItem(null, style, labels[i], -1,
					checkVisibility));
		}

		adapter = new SettingsAdapter(items, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the already checked row skips the check-mark swap and the write, but still opens
		// LockScreenSettings.
		if (selectedIndex != position) {
			((SettingsItem) (adapter.getItem(position))).checkVisibility = View.VISIBLE;
			((SettingsItem) (adapter.getItem(selectedIndex))).checkVisibility = View.INVISIBLE;
			adapter.notifyDataSetChanged();

			LockScreenPrefs.putInt(this, "key_slide_stye",
					position);
		}
		LockScreenPrefs.openActivity(this, LockScreenSettings.class, true);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default back handling does not run here. What
		// happens is left to SlideStyleBackRunnable after 100 ms.
		handler.postDelayed(new SlideStyleBackRunnable(this), 100);
	}

}
