/*
 * Lists the unlock animations from a string-array resource, checks the index stored in
 * LockScreenPrefs, and on a tap saves the new index under key_unlock_animation_style before
 * opening LockScreenSettings. The rows built in onCreate are the same objects whose check marks
 * onItemClick flips, so row position equals stored value. Back is delayed 100 ms through
 * UnlockAnimationRunnable.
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

public class UnlockAnimaton extends Activity implements AdapterView.OnItemClickListener {
	private SettingsAdapter adapter;
	private int selectedIndex;
	private ListView listView;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.unlock_animation);

		findViewById(R.id.title).setOnClickListener(
				new UnlockAnimationClickListener(this));

		// A stored index with no matching label leaves all rows unchecked.
		selectedIndex = LockScreenPrefs.getUnlockAnimation(this);

		listView = (ListView) findViewById(R.id.list);

		ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();

		String[] labels = getResources().getStringArray(R.array.unlock_animation);
		int len = labels.length;

		// The first row gets ROUND_CORNER_TOP, the last gets ROUND_CORNER_BOTTOM, and the rest get
		// RECT. With three labels that is TOP, RECT, BOTTOM; a lone label gets TOP.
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
		// A tap on the checked row writes nothing but still opens LockScreenSettings.
		if (selectedIndex != position) {
			((SettingsItem) (adapter.getItem(position))).checkVisibility = View.VISIBLE;
			((SettingsItem) (adapter.getItem(selectedIndex))).checkVisibility = View.INVISIBLE;
			adapter.notifyDataSetChanged();

			LockScreenPrefs.putInt(this, "key_unlock_animation_style", position);
		}
		LockScreenPrefs.openActivity(this, LockScreenSettings.class, true);
	}

	@Override
	public void onBackPressed() {
		// The default back handling is not called; UnlockAnimationRunnable runs after 100 ms
		// instead.
		handler.postDelayed(new UnlockAnimationRunnable(this), 100);
	}

}
