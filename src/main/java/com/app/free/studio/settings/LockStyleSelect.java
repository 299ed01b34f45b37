package com.app.free.studio.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;
import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;

import java.util.ArrayList;

/**
 * Lists the lock styles from R.array.lock_style and checks the stored one. A tap saves the index
 * under key_ios_style; a tap, the title or back (after 100 ms) return to LockScreenSettings.
 */
public class LockStyleSelect extends Activity implements AdapterView.OnItemClickListener {
	private SubScreen screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screen = new SubScreen(this, R.string.lock_style_select);
		int selected = LockScreenPrefs.getLockStyle(this);
		String[] labels = getResources().getStringArray(R.array.lock_style);
		ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();
		for (int i = 0; i < labels.length; i++) {
			items.add(new SettingsItem(null, SubScreen.corner(i, labels.length), labels[i], -1,
					i == selected ? View.VISIBLE : View.INVISIBLE));
		}
		screen.list.setAdapter(new SettingsAdapter(items, this));
		screen.list.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LockScreenPrefs.putInt(this, "key_ios_style", position);
		screen.run();
	}

	@Override
	public void onBackPressed() {
		screen.back();
	}
}
