/*
 * Lists unlock sounds from a string-array resource with the current choice checked. A tap on a new
 * row stores it and plays it as a preview through a SoundPool. SoundLoadRunnable is posted with
 * this activity 500 ms after onCreate. The pool is released and nulled in onDestroy, so previews
 * can only play between those points.
 */
package com.app.free.studio.settings;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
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

public class UnlockSoundSettings extends Activity implements AdapterView.OnItemClickListener {
	private SettingsAdapter adapter;
	private int selectedIndex;
	private ListView listView;

	private Handler handler = new Handler();
	/**
	 * One stream at most, so a new preview can cut off one that is still playing.
	 */
	SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Row i plays soundIds[i - 1], so row 3 reads soundIds[2]. The array needs one entry per label
	 * after row 0.
	 */
	int[] soundIds = new int[LockScreenSettings.ringIds.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.title_unlock_sound_setings);

		findViewById(R.id.title).setOnClickListener(
				new UnlockSoundClickListener(this));

		selectedIndex = LockScreenPrefs.getUnlockSound(this);

		listView = (ListView) findViewById(R.id.list);

		ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();

		String[] labels = getResources().getStringArray(R.array.unlock_sound);
		int len = labels.length;

		for (int i = 0; i < len; i++) {
			CornerStyle style = CornerStyle.RECT;
			int checkVisibility = View.INVISIBLE;

			// Rows get TOP on the first, BOTTOM on the last and RECT between. Only the row
			// matching the stored index starts checked.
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
		
		handler.postDelayed(new SoundLoadRunnable(this), 500);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the field is nulled, a play call in onItemClick throws a NullPointerException that
		// its catch absorbs.
		try{
			soundPool.release();
			soundPool = null;
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A repeat tap on the checked row neither writes nor replays the sound.
		if (selectedIndex != position) {
			((SettingsItem) (adapter.getItem(position))).checkVisibility = View.VISIBLE;
			((SettingsItem) (adapter.getItem(selectedIndex))).checkVisibility = View.INVISIBLE;
			adapter.notifyDataSetChanged();

			LockScreenPrefs.putInt(this, "key_unlokc_sound", position);
			// Updated here so the next tap clears this row's check mark rather than the one read
			// at start.
			selectedIndex = position;
			 try {
				// Index 0 is "no sound"; the rest map onto the loaded sounds
				if (selectedIndex > 0) {
					// Left and right volume 1, priority 0, no loop and normal rate.
					soundPool.play(soundIds[selectedIndex - 1], 1, 1, 0, 0, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is skipped; UnlockSoundRunnable runs after 100 ms.
		handler.postDelayed(new UnlockSoundRunnable(this), 100);
	}
	
}
