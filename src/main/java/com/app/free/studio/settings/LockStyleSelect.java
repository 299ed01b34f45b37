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

/**
 * Lists the lock styles from R.array.lock_style and checks the stored one. A tap saves the index
 * under key_ios_style; a tap, the title or back (after 100 ms) return to LockScreenSettings.
 */
public class LockStyleSelect extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener, Runnable {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.lock_style_select);
		title.setOnClickListener(this);

		int selected = LockScreenPrefs.getLockStyle(this);
		String[] labels = getResources().getStringArray(R.array.lock_style);
		ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();
		for (int i = 0; i < labels.length; i++) {
			CornerStyle style = i == 0 ? CornerStyle.ROUND_CORNER_TOP
					: i == labels.length - 1 ? CornerStyle.ROUND_CORNER_BOTTOM : CornerStyle.RECT;
			items.add(new SettingsItem(null, style, labels[i], -1, i == selected ? View.VISIBLE : View.INVISIBLE));
		}
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new SettingsAdapter(items, this));
		listView.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LockScreenPrefs.putInt(this, "key_ios_style", position);
		run();
	}

	public void onClick(View v) {
		run();
	}

	@Override
	public void onBackPressed() {
		new Handler().postDelayed(this, 100);
	}

	public void run() {
		LockScreenPrefs.switchActivity(this, LockScreenSettings.class, true);
	}
}
