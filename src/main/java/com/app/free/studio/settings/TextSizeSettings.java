/*
 * Lists three text sizes (clock, date and unlock text) with their stored scale factors, and lets
 * each be changed in a dialog that holds a SeekBar. onCreate reads the floats from LockScreenPrefs
 * into cached strings. onItemClick records the row in selectedPosition and builds the dialog.
 * onClick on OK turns the bar position back into a factor, writes it under that row's key, and
 * updates both the cache and the list row. selectedPosition and dialog are shared by the two
 * handlers, so OK only makes sense after an onItemClick has set them.
 */
package com.app.free.studio.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.free.studio.adapter.CornerStyle;
import com.app.free.studio.adapter.SettingsAdapter;
import com.app.free.studio.adapter.SettingsItem;
import com.app.free.studio.butterfly.locker.R;
import com.app.free.studio.lockscreen.LockScreenPrefs;

import java.util.ArrayList;

public class TextSizeSettings extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private SettingsAdapter adapter;
	private ListView listView;
	private Dialog dialog;
	/**
	 * Row whose dialog is open. onClick uses it to choose the preference key and the cached string
	 * to update.
	 */
	int selectedPosition;

	private String clockSize;
	private String dateSize;
	private String unlockTextSize;
	/**
	 * Filled in onCreate in row order, so setItemText can index it by list position.
	 */
	private String[] labels = new String[3];

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.text_size);

		findViewById(R.id.title).setOnClickListener(
				new TextSizeTitleClick(this));

		// Kept as strings because they serve as both row text and dialog title text; a stored 1.2
		// becomes "1.2". When nothing is stored, 1.0 is the default.
		clockSize = "" + LockScreenPrefs.getFloat(this, "key_clock_size", 1.0F);
		dateSize = "" + LockScreenPrefs.getFloat(this, "key_date_size", 1.0F);
		unlockTextSize = ""
				+ LockScreenPrefs.getFloat(this, "key_unlock_text_size", 1.0F);

		listView = (ListView) findViewById(R.id.list);

		ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();
		labels[0] = getString(R.string.clock);
		labels[1] = getString(R.string.date);
		labels[2] = getString(R.string.lock_text);
		items.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_TOP,
				R.string.clock, clockSize));
		items.add(new SettingsItem(null, CornerStyle.RECT,
				R.string.date, dateSize));
		items.add(new SettingsItem(null, CornerStyle.ROUND_CORNER_BOTTOM,
				R.string.lock_text, unlockTextSize));

		adapter = new SettingsAdapter(items, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedPosition = position;
		dialog = new Dialog(this, R.style.IPhoneDialog);
		View v = getLayoutInflater().inflate(R.layout.customer_dialog, null);
		v.findViewById(R.id.edit_text).setVisibility(View.GONE);
		v.findViewById(R.id.message).setVisibility(View.GONE);
		TextView title = (TextView) v.findViewById(R.id.title);
		// A null selVal makes setItemText fall back to the cached value for this row.
		setItemText(title, position, null);

		SeekBar seekBar = (SeekBar) v.findViewById(R.id.seekBar);
		seekBar.setVisibility(View.VISIBLE);
		// Eleven steps, 0 to 10, one per 0.1 of scale.
		seekBar.setMax(10);
		String value;
		// Any position outside 0 to 2 falls back to the clock size, matching setItemText.
		switch (position) {
		case 0:
			value = clockSize;
			break;
		case 1:
			value = dateSize;
			break;
		case 2:
			value = unlockTextSize;
			break;
		default:
			value = clockSize;
			break;
		}

		// Sizes 0.5 .. 1.5 map to progress 0 .. 10
		float progress = (Float.valueOf(value) - 0.5F) * 10.0F;
		// Rounded, since float error puts a stored 1.3 at 7.9999995 rather than 8.
		seekBar.setProgress(Math.round(progress));
		seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this,title));

		dialog.setContentView(v);
		v.findViewById(R.id.ok).setOnClickListener(this);
		v.findViewById(R.id.cancel).setOnClickListener(this);
		dialog.getWindow().setWindowAnimations(
				R.style.IPhoneAlertDialogWindowAnim);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		handler.postDelayed(new TextSizeBackRunnable(this), 100);
	}

	@Override
	public void onClick(View v) {
		// Cancel, or any other view, skips this block and only closes the dialog below.
		if (v.getId() == R.id.ok) {
			if (dialog != null) {
				SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
				// Reverses the mapping in onItemClick. Progress 8 gives (8 + 5) / 10 = 1.3,
				// progress 0 gives 0.5, and progress 10 gives 1.5.
				float sel = (float) (seekBar.getProgress() + 5) / 10;

				String label = "";
				String key = "key_clock_size";
				// Updating the cached string makes the next dialog for the same row start at the
				// new value without rereading preferences.
				switch (selectedPosition) {
				case 0:
					key = "key_clock_size";
					label = "" + sel;
					clockSize = label;
					break;
				case 1:
					key = "key_date_size";
					label = "" + sel;
					dateSize = label;
					break;
				case 2:
					key = "key_unlock_text_size";
					label = "" + sel;
					unlockTextSize = label;
					break;
				}

				LockScreenPrefs.putFloat(this, key, sel);
				((SettingsItem) (adapter.getItem(selectedPosition))).valueText = "" + sel;
				adapter.notifyDataSetChanged();
			}
		}

		// Runs for OK and Cancel alike, after any save above.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * Writes the row label, then ": ", then the value into title; row 0 with 1.3 shows the clock
	 * label followed by ": 1.3". position must be 0 to 2 because labels has three entries. A
	 * non-null selVal is shown as given instead of the cached value.
	 */
	final void setItemText(TextView title, int position, String selVal) {
		String text = labels[position] + ": ";
		
		if(selVal == null){
			switch (position) {
			case 0:
				selVal = clockSize;
				break;
			case 1:
				selVal = dateSize;
				break;
			case 2:
				selVal = unlockTextSize;
				break;
			default:
				selVal = clockSize;
				break;
			}
		}
		title.setText(text + selVal);
	}

}
